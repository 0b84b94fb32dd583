/*
 * Data context for a DOMetaDataPropertyReference home object that also holds a list of
 * DOMetaDataPropertyReferenceColumn beans under the columns key. readContent returns the home
 * object for the home key, routes the columns key to readContentColumns, and sends any other key
 * to readContentImpl, which throws unless overridden. addColumns passes each bean through
 * updateKeysColumns before storing it, and updateKeysOfContainedObjects applies that hook again to
 * every held column. The read, delete and key-update hooks default to an empty list or no action.
 */
package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;

abstract public class DCMetaDataPropertyReference_GENERATED
        extends DCDataContext<DOMetaDataPropertyReference> implements Serializable, ICCEEConstants {

    /**
     * Sentinel compared by identity; readContentGenerated returns it for any key other than
     * columns.
     */
    private static final Object NOTCOVERED_BYGENERATION = new Object();

    public final static String EMB_columns = "columns";

    public static final DCKey DCKEY_DOMetaDataPropertyReference = new DCKey(DOMetaDataPropertyReference.class);

    /**
     * Key for the column list, built from the EMB_columns name; every columns accessor, the loaded
     * check and the read dispatch use this one instance.
     */
    public static final DCKey DCKEY_columns = new DCKey(EMB_columns);

    public DCMetaDataPropertyReference_GENERATED(DOMetaDataPropertyReference homeObject) {
        super(homeObject);
    }

    public DCMetaDataPropertyReference_GENERATED(String dbContextName, DOMetaDataPropertyReference homeObject) {
        super(dbContextName, homeObject);
    }

    @Override
    protected DCKey getHomeObjectContentType() {
        return DCKEY_DOMetaDataPropertyReference;
    }

    @Override
    public DCKey[] getAllContainedContentTypes() {
        return new DCKey[] {
                DCKEY_columns};
    }

    @SuppressWarnings("unchecked")
    public List<DOMetaDataPropertyReferenceColumn> getColumns() {
        return (List<DOMetaDataPropertyReferenceColumn>) getObjects(DCKEY_columns);
    }

    public void addColumns(DOMetaDataPropertyReferenceColumn bean) {
        // A subclass override of updateKeysColumns can set the bean's keys before addListObject
        // stores it.
        updateKeysColumns(bean);
        addListObject(DCKEY_columns, bean);
    }

    public void removeColumns(DOMetaDataPropertyReferenceColumn bean) {
        removeListObject(DCKEY_columns, bean);
    }

    public DataContextChangeLog save() {
        DataContextChangeLog result = new DataContextChangeLog();
        return result;
    }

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
        throw new Error("Missing implementation of method readContentImpl in data context implementation.");
    }

    private Object readContentGenerated(DCKey contentType) {
        // A columns request gets readContentColumns, by default a new empty ArrayList; other keys
        // yield the sentinel, so readContent falls back to readContentImpl.
        if (DCKEY_columns.equals(contentType))
            return readContentColumns();
        return NOTCOVERED_BYGENERATION;
    }

    @Override
    public void dbDeleteAssociatedObjects() {
        deleteContentColumns();
    }

    protected List<DOMetaDataPropertyReferenceColumn> readContentColumns() {
        return new ArrayList<DOMetaDataPropertyReferenceColumn>();
    }

    protected void deleteContentColumns() {
    }

    public boolean checkIfColumnsLoaded() {
        return checkIfLoaded(DCKEY_columns);
    }

    @Override
    public void updateKeysOfContainedObjects() {
        {
            // Runs updateKeysColumns over each column in the list getObjects returns; a null
            // result skips the loop.
            @SuppressWarnings("unchecked")
            List<DOMetaDataPropertyReferenceColumn> os = (List<DOMetaDataPropertyReferenceColumn>) getObjects(
                    DCKEY_columns, false, true);
            if (os != null) {
                for (DOMetaDataPropertyReferenceColumn o : os)
                    updateKeysColumns(o);
            }
        }
    }

    protected void updateKeysColumns(DOMetaDataPropertyReferenceColumn bean) {
    }
}
