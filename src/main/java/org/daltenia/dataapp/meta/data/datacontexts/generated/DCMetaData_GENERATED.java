/*
 * Data context for a DOMetaData home object that also holds five lists, each under its own key:
 * data types, entities, property references, public page beans and authorization types.
 * readContent returns the home object for the home key, dispatches each list key to its
 * readContent hook, and sends any other key to readContentImpl, which throws unless overridden.
 * Each list has get, add and remove methods and a loaded check. An add passes the bean through
 * that list's updateKeys hook first, and updateKeysOfContainedObjects applies those hooks again to
 * all held beans. All read, delete and key-update hooks default to an empty list or no action.
 */
package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;

abstract public class DCMetaData_GENERATED extends DCDataContext<DOMetaData>
        implements Serializable, ICCEEConstants {

    /**
     * Marker compared by identity; readContentGenerated returns it only when a key matches none of
     * the five list keys.
     */
    private static final Object NOTCOVERED_BYGENERATION = new Object();

    /**
     * Each EMB_ name seeds the matching DCKEY_ key below; the five list keys are built from these
     * strings, while the home key is built from the DOMetaData class.
     */
    public final static String EMB_dataTypes = "dataTypes";

    public final static String EMB_entities = "entities";

    public final static String EMB_references = "references";

    public final static String EMB_pageBeans = "pageBeans";

    public final static String EMB_authorizationTypes = "authorizationTypes";

    public static final DCKey DCKEY_DOMetaData = new DCKey(DOMetaData.class);

    public static final DCKey DCKEY_dataTypes = new DCKey(EMB_dataTypes);

    public static final DCKey DCKEY_entities = new DCKey(EMB_entities);

    public static final DCKey DCKEY_references = new DCKey(EMB_references);

    public static final DCKey DCKEY_pageBeans = new DCKey(EMB_pageBeans);

    public static final DCKey DCKEY_authorizationTypes = new DCKey(EMB_authorizationTypes);

    public DCMetaData_GENERATED(DOMetaData homeObject) {
        super(homeObject);
    }

    public DCMetaData_GENERATED(String dbContextName, DOMetaData homeObject) {
        super(dbContextName, homeObject);
    }

    @Override
    protected DCKey getHomeObjectContentType() {
        return DCKEY_DOMetaData;
    }

    @Override
    public DCKey[] getAllContainedContentTypes() {
        // A new array is built on each call, so a caller may change it without affecting this
        // context.
        return new DCKey[] {
                DCKEY_dataTypes,
                DCKEY_entities,
                DCKEY_references,
                DCKEY_pageBeans,
                DCKEY_authorizationTypes};
    }

    /**
     * Unchecked cast: the element type is not verified, so a list of other beans under this key
     * would fail only when an element is used.
     */
    @SuppressWarnings("unchecked")
    public List<DOMetaDataDataType> getDataTypes() {
        return (List<DOMetaDataDataType>) getObjects(DCKEY_dataTypes);
    }

    public void addDataTypes(DOMetaDataDataType bean) {
        // The key hook runs before addListObject, so an override can set the bean's keys before it
        // joins the list; the other four add methods keep the same order.
        updateKeysDataTypes(bean);
        addListObject(DCKEY_dataTypes, bean);
    }

    /**
     * Removal calls no key hook; it only drops the bean through removeListObject.
     */
    public void removeDataTypes(DOMetaDataDataType bean) {
        removeListObject(DCKEY_dataTypes, bean);
    }

    @SuppressWarnings("unchecked")
    public List<DOMetaDataEntity> getEntities() {
        return (List<DOMetaDataEntity>) getObjects(DCKEY_entities);
    }

    public void addEntities(DOMetaDataEntity bean) {
        updateKeysEntities(bean);
        addListObject(DCKEY_entities, bean);
    }

    public void removeEntities(DOMetaDataEntity bean) {
        removeListObject(DCKEY_entities, bean);
    }

    @SuppressWarnings("unchecked")
    public List<DOMetaDataPropertyReference> getReferences() {
        return (List<DOMetaDataPropertyReference>) getObjects(DCKEY_references);
    }

    public void addReferences(DOMetaDataPropertyReference bean) {
        updateKeysReferences(bean);
        addListObject(DCKEY_references, bean);
    }

    public void removeReferences(DOMetaDataPropertyReference bean) {
        removeListObject(DCKEY_references, bean);
    }

    @SuppressWarnings("unchecked")
    public List<DOMetaDataPublicPageBean> getPageBeans() {
        return (List<DOMetaDataPublicPageBean>) getObjects(DCKEY_pageBeans);
    }

    public void addPageBeans(DOMetaDataPublicPageBean bean) {
        updateKeysPageBeans(bean);
        addListObject(DCKEY_pageBeans, bean);
    }

    public void removePageBeans(DOMetaDataPublicPageBean bean) {
        removeListObject(DCKEY_pageBeans, bean);
    }

    @SuppressWarnings("unchecked")
    public List<DOMetaDataAuthorizationType> getAuthorizationTypes() {
        return (List<DOMetaDataAuthorizationType>) getObjects(DCKEY_authorizationTypes);
    }

    public void addAuthorizationTypes(DOMetaDataAuthorizationType bean) {
        updateKeysAuthorizationTypes(bean);
        addListObject(DCKEY_authorizationTypes, bean);
    }

    public void removeAuthorizationTypes(DOMetaDataAuthorizationType bean) {
        removeListObject(DCKEY_authorizationTypes, bean);
    }

    public DataContextChangeLog save() {
        DataContextChangeLog result = new DataContextChangeLog();
        return result;
    }

    /**
     * Final dispatch: the home key returns the home object, a list key returns that list's
     * readContent hook result, and only the marker sends the request on to readContentImpl.
     */
    final protected Object readContent(DCKey contentType) {
        if (getHomeObjectContentType().equals(contentType))
            return getHomeObject();
        Object result = readContentGenerated(contentType);
        if (result == NOTCOVERED_BYGENERATION) {
            result = readContentImpl(contentType);
        }
        return result;
    }

    protected Object readContentImpl(DCKey contentType) {
        // Reached for any key outside the home key and the five list keys; the default throws an
        // Error, which handlers catching Exception do not intercept.
        throw new Error("Missing implementation of method readContentImpl in data context implementation.");
    }

    private Object readContentGenerated(DCKey contentType) {
        // Checks run in declaration order. Example: a request for DCKEY_pageBeans fails the first
        // three equals checks and returns readContentPageBeans(), a new empty list by default; a
        // key equal to none of the five returns the marker.
        if (DCKEY_dataTypes.equals(contentType))
            return readContentDataTypes();
        if (DCKEY_entities.equals(contentType))
            return readContentEntities();
        if (DCKEY_references.equals(contentType))
            return readContentReferences();
        if (DCKEY_pageBeans.equals(contentType))
            return readContentPageBeans();
        if (DCKEY_authorizationTypes.equals(contentType))
            return readContentAuthorizationTypes();
        return NOTCOVERED_BYGENERATION;
    }

    @Override
    public void dbDeleteAssociatedObjects() {
        // Calls each list's delete hook in the same order as the read dispatch; all five are empty
        // by default.
        deleteContentDataTypes();
        deleteContentEntities();
        deleteContentReferences();
        deleteContentPageBeans();
        deleteContentAuthorizationTypes();
    }

    /**
     * Read hooks like this one return a fresh empty ArrayList unless overridden, so by default
     * readContent yields an empty list, not null, for each list key.
     */
    protected List<DOMetaDataDataType> readContentDataTypes() {
        return new ArrayList<DOMetaDataDataType>();
    }

    protected void deleteContentDataTypes() {
    }

    protected List<DOMetaDataEntity> readContentEntities() {
        return new ArrayList<DOMetaDataEntity>();
    }

    protected void deleteContentEntities() {
    }

    protected List<DOMetaDataPropertyReference> readContentReferences() {
        return new ArrayList<DOMetaDataPropertyReference>();
    }

    protected void deleteContentReferences() {
    }

    protected List<DOMetaDataPublicPageBean> readContentPageBeans() {
        return new ArrayList<DOMetaDataPublicPageBean>();
    }

    protected void deleteContentPageBeans() {
    }

    protected List<DOMetaDataAuthorizationType> readContentAuthorizationTypes() {
        return new ArrayList<DOMetaDataAuthorizationType>();
    }

    protected void deleteContentAuthorizationTypes() {
    }

    /**
     * Delegates to checkIfLoaded with the data types key; the next four methods do the same for
     * their lists.
     */
    public boolean checkIfDataTypesLoaded() {
        return checkIfLoaded(DCKEY_dataTypes);
    }

    public boolean checkIfEntitiesLoaded() {
        return checkIfLoaded(DCKEY_entities);
    }

    public boolean checkIfReferencesLoaded() {
        return checkIfLoaded(DCKEY_references);
    }

    public boolean checkIfPageBeansLoaded() {
        return checkIfLoaded(DCKEY_pageBeans);
    }

    public boolean checkIfAuthorizationTypesLoaded() {
        return checkIfLoaded(DCKEY_authorizationTypes);
    }

    @Override
    public void updateKeysOfContainedObjects() {
        {
            // Each braced block scopes its own os, so the five blocks can reuse the name; the
            // flags false and true are passed through to getObjects, and a null list skips the
            // loop.
            @SuppressWarnings("unchecked")
            List<DOMetaDataDataType> os = (List<DOMetaDataDataType>) getObjects(
                    DCKEY_dataTypes, false, true);
            if (os != null) {
                for (DOMetaDataDataType o : os)
                    updateKeysDataTypes(o);
            }
        }
        {
            @SuppressWarnings("unchecked")
            List<DOMetaDataEntity> os = (List<DOMetaDataEntity>) getObjects(
                    DCKEY_entities, false, true);
            if (os != null) {
                for (DOMetaDataEntity o : os)
                    updateKeysEntities(o);
            }
        }
        {
            @SuppressWarnings("unchecked")
            List<DOMetaDataPropertyReference> os = (List<DOMetaDataPropertyReference>) getObjects(
                    DCKEY_references, false, true);
            if (os != null) {
                for (DOMetaDataPropertyReference o : os)
                    updateKeysReferences(o);
            }
        }
        {
            @SuppressWarnings("unchecked")
            List<DOMetaDataPublicPageBean> os = (List<DOMetaDataPublicPageBean>) getObjects(
                    DCKEY_pageBeans, false, true);
            if (os != null) {
                for (DOMetaDataPublicPageBean o : os)
                    updateKeysPageBeans(o);
            }
        }
        {
            @SuppressWarnings("unchecked")
            List<DOMetaDataAuthorizationType> os = (List<DOMetaDataAuthorizationType>) getObjects(
                    DCKEY_authorizationTypes, false, true);
            if (os != null) {
                for (DOMetaDataAuthorizationType o : os)
                    updateKeysAuthorizationTypes(o);
            }
        }
    }

    /**
     * Key-update hooks, called from the add methods and from updateKeysOfContainedObjects; all
     * five do nothing by default.
     */
    protected void updateKeysDataTypes(DOMetaDataDataType bean) {
    }

    protected void updateKeysEntities(DOMetaDataEntity bean) {
    }

    protected void updateKeysReferences(DOMetaDataPropertyReference bean) {
    }

    protected void updateKeysPageBeans(DOMetaDataPublicPageBean bean) {
    }

    protected void updateKeysAuthorizationTypes(DOMetaDataAuthorizationType bean) {
    }
}
