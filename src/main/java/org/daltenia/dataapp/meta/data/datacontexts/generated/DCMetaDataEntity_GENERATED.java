/*
 * Serves as the data context for a metadata entity: it holds the home DOMetaDataEntity and three
 * embedded lists of properties, actions and embedded entities, each addressed by a DCKey. The
 * readContent override sends a key to the home object, to one of the readContent list methods, or
 * finally to readContentImpl, which throws unless a subclass overrides it. Adding a bean first
 * runs its updateKeys hook and then stores it; updateKeysOfContainedObjects reruns the same hooks
 * over lists already held. The read, delete and updateKeys hooks here are empty or return empty
 * lists, so a subclass supplies the real work.
 */
package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;

/**
 * DO DataContext for entity metaDataEntity.
 * 
 * Only touch to implement method readContentImpl!
 */
public abstract class DCMetaDataEntity_GENERATED extends DCDataContext<DOMetaDataEntity> implements
        Serializable, ICCEEConstants {

    /**
     * Private sentinel compared by identity, so any real result from readContentGenerated, null
     * included, is returned as is and only this object sends the read on to readContentImpl.
     */
    private static final Object NOTCOVERED_BYGENERATION = new Object();

    // =================================================================================
    // Variables and access to embedded content
    // =================================================================================

    public static final String EMB_properties = "properties";
    public static final String EMB_actions = "actions";
    public static final String EMB_embeddedEntities = "embeddedEntities";

    // =================================================================================
    // Keys
    // =================================================================================

    public static final DCKey DCKEY_DOMetaDataEntity = new DCKey(DOMetaDataEntity.class);
    /**
     * Each embedded key is built from its EMB_ name, the same strings used as the embedded mapping
     * keys on DOMetaDataEntity, while the home key above is built from the class.
     */
    public static final DCKey DCKEY_properties = new DCKey(EMB_properties);
    public static final DCKey DCKEY_actions = new DCKey(EMB_actions);
    public static final DCKey DCKEY_embeddedEntities = new DCKey(EMB_embeddedEntities);

    // =================================================================================
    // Construction
    // =================================================================================

    public DCMetaDataEntity_GENERATED(DOMetaDataEntity homeObject) {
        super(homeObject);
    }

    /**
     * Sets the database context name (CCEE tenantId for table generation).
     */
    public DCMetaDataEntity_GENERATED(String dbContextName, DOMetaDataEntity homeObject) {
        super(dbContextName, homeObject);
    }

    // =================================================================================
    // Implementation of base class methods
    // =================================================================================

    protected DCKey getHomeObjectContentType() {
        return DCKEY_DOMetaDataEntity;
    }

    public DCKey[] getAllContainedContentTypes() {
        // Lists the three embedded keys in the order properties, actions, embedded entities; the
        // home key is not among them.
        return new DCKey[] { DCKEY_properties, DCKEY_actions, DCKEY_embeddedEntities };
    }

    // =================================================================================
    // Access to contained list (properties) - GENERATED
    // =================================================================================

    // read method for content
    public List<DOMetaDataProperty> getProperties() {
        // Unchecked cast of whatever the base class holds under the properties key; the actions
        // and embedded entities getters follow the same pattern with their own keys.
        return (List<DOMetaDataProperty>) getObjects(DCKEY_properties);
    }

    // add method property
    public void addProperties(DOMetaDataProperty bean) {
        // The key hook runs before the bean is stored, so the bean is keyed by the time it joins
        // the list; removal needs no such step.
        updateKeysProperties(bean);
        addListObject(DCKEY_properties, bean);
    }

    // remove method property
    public void removeProperties(DOMetaDataProperty bean) {
        removeListObject(DCKEY_properties, bean);
    }

    // =================================================================================
    // Access to contained list (actions) - GENERATED
    // =================================================================================

    // read method for content
    public List<DOMetaDataAction> getActions() {
        return (List<DOMetaDataAction>) getObjects(DCKEY_actions);
    }

    // add method action
    public void addActions(DOMetaDataAction bean) {
        updateKeysActions(bean);
        addListObject(DCKEY_actions, bean);
    }

    // remove method action
    public void removeActions(DOMetaDataAction bean) {
        removeListObject(DCKEY_actions, bean);
    }

    // =================================================================================
    // Access to contained list (embeddedEntities) - GENERATED
    // =================================================================================

    // read method for content
    public List<DOMetaDataEmbeddedEntity> getEmbeddedEntities() {
        return (List<DOMetaDataEmbeddedEntity>) getObjects(DCKEY_embeddedEntities);
    }

    // add method embeddedEntity
    public void addEmbeddedEntities(DOMetaDataEmbeddedEntity bean) {
        updateKeysEmbeddedEntities(bean);
        addListObject(DCKEY_embeddedEntities, bean);
    }

    // remove method embeddedEntity
    public void removeEmbeddedEntities(DOMetaDataEmbeddedEntity bean) {
        removeListObject(DCKEY_embeddedEntities, bean);
    }

    public DataContextChangeLog save() {
        return new DataContextChangeLog();
    }

    @Override
    protected final Object readContent(DCKey contentType) {
        // Trace: for DCKEY_DOMetaDataEntity the home object comes back directly; for DCKEY_actions
        // readContentGenerated returns the list from readContentActions; for any other key the
        // sentinel comes back and readContentImpl decides.
        if (getHomeObjectContentType().equals(contentType)) {
            return getHomeObject();
        }
        Object result = readContentGenerated(contentType);
        if (result == NOTCOVERED_BYGENERATION) {
            result = readContentImpl(contentType);
        }
        return result;
    }

    /**
     * Fallback for keys this class does not handle; it throws Error rather than an exception, so a
     * subclass must override it whenever other keys can be read.
     */
    protected Object readContentImpl(DCKey contentType) {
        throw new Error("Missing implementation of method readContentImpl in data context implementation.");
    }

    /**
     * Matches the key against the three embedded keys by equals and calls the matching readContent
     * method.
     */
    private Object readContentGenerated(DCKey contentType) {
        // check each embedded property by equality of content types
        if (DCKEY_properties.equals(contentType)) {
            return readContentProperties();
        }
        if (DCKEY_actions.equals(contentType)) {
            return readContentActions();
        }
        if (DCKEY_embeddedEntities.equals(contentType)) {
            return readContentEmbeddedEntities();
        }
        // when implement method called, then we were not able to handle read content
        return NOTCOVERED_BYGENERATION;
    }

    // =================================================================================
    // Callbacks to update keys of set objects respectivly dbDeleteAssociatedObjects on
    // delete of home object
    // =================================================================================

    public void dbDeleteAssociatedObjects() {
        // deletion for contained lists
        deleteContentProperties();
        // Actions and embedded entities follow properties in fixed order; all three delete hooks
        // are empty here, so a subclass must override them for any deletion to happen.
        deleteContentActions();
        deleteContentEmbeddedEntities();
    }

    //
    // Methods to read and delete content
    //

    protected List<DOMetaDataProperty> readContentProperties() {
        // The default read returns a new empty list on each call rather than null, so
        // getProperties sees an empty list until a subclass reads real data; the actions and
        // embedded entities reads work the same way.
        return new ArrayList<DOMetaDataProperty>();
    }

    protected void deleteContentProperties() {
    }

    protected List<DOMetaDataAction> readContentActions() {
        return new ArrayList<DOMetaDataAction>();
    }

    protected void deleteContentActions() {
    }

    protected List<DOMetaDataEmbeddedEntity> readContentEmbeddedEntities() {
        return new ArrayList<DOMetaDataEmbeddedEntity>();
    }

    protected void deleteContentEmbeddedEntities() {
    }

    // =================================================================================
    // Check if embedded entities have been read
    // =================================================================================

    public boolean checkIfPropertiesLoaded() {
        // Each check passes its own embedded key to the base class's checkIfLoaded.
        return checkIfLoaded(DCKEY_properties);
    }

    public boolean checkIfActionsLoaded() {
        return checkIfLoaded(DCKEY_actions);
    }

    public boolean checkIfEmbeddedEntitiesLoaded() {
        return checkIfLoaded(DCKEY_embeddedEntities);
    }

    // =================================================================================
    // Update keys of contained objects
    // =================================================================================

    public void updateKeysOfContainedObjects() {
        // Uses the three-argument form of getObjects, unlike the getters; the null check shows a
        // list can be absent, in which case its beans are simply skipped.
        List<DOMetaDataProperty> properties = (List<DOMetaDataProperty>) getObjects(
                DCKEY_properties, false, true);
        if (properties != null) {
            for (DOMetaDataProperty property : properties) {
                updateKeysProperties(property);
            }
        }
        List<DOMetaDataAction> actions = (List<DOMetaDataAction>) getObjects(DCKEY_actions,
                false, true);
        if (actions != null) {
            for (DOMetaDataAction action : actions) {
                updateKeysActions(action);
            }
        }
        List<DOMetaDataEmbeddedEntity> embeddedEntities = (List<DOMetaDataEmbeddedEntity>) getObjects(
                DCKEY_embeddedEntities, false, true);
        if (embeddedEntities != null) {
            for (DOMetaDataEmbeddedEntity embeddedEntity : embeddedEntities) {
                updateKeysEmbeddedEntities(embeddedEntity);
            }
        }
    }

    /**
     * Empty hook called from addProperties and updateKeysOfContainedObjects; a subclass fills it
     * to set the bean's keys, and the action and embedded-entity hooks below play the same role.
     */
    protected void updateKeysProperties(DOMetaDataProperty bean) {
    }

    protected void updateKeysActions(DOMetaDataAction bean) {
    }

    protected void updateKeysEmbeddedEntities(DOMetaDataEmbeddedEntity bean) {
    }
}
