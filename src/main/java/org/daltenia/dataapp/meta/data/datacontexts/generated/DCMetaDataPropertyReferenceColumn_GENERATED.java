/*
 * Wraps one DOMetaDataPropertyReferenceColumn home object in a data context with no contained
 * lists. readContent hands back the home object for the home key. Every other key passes through
 * readContentGenerated, which matches nothing here, and then to readContentImpl, which throws
 * unless a subclass overrides it. The delete and key-update overrides are empty.
 */
package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;

abstract public class DCMetaDataPropertyReferenceColumn_GENERATED
        extends DCDataContext<DOMetaDataPropertyReferenceColumn> implements Serializable, ICCEEConstants {

    /**
     * Sentinel compared by identity: no real result, null included, can equal it, so it marks a
     * key that has no branch here.
     */
    private static final Object NOTCOVERED_BYGENERATION = new Object();

    public static final DCKey DCKEY_DOMetaDataPropertyReferenceColumn = new DCKey(
            DOMetaDataPropertyReferenceColumn.class);

    public DCMetaDataPropertyReferenceColumn_GENERATED(DOMetaDataPropertyReferenceColumn homeObject) {
        super(homeObject);
    }

    public DCMetaDataPropertyReferenceColumn_GENERATED(String dbContextName,
            DOMetaDataPropertyReferenceColumn homeObject) {
        super(dbContextName, homeObject);
    }

    @Override
    protected DCKey getHomeObjectContentType() {
        return DCKEY_DOMetaDataPropertyReferenceColumn;
    }

    @Override
    public DCKey[] getAllContainedContentTypes() {
        // No list content types; the home object is the only content.
        return new DCKey[] {
        };
    }

    public DataContextChangeLog save() {
        DataContextChangeLog result = new DataContextChangeLog();
        return result;
    }

    /**
     * Final, so subclasses change lookups only through readContentImpl; the home check runs first,
     * so the home key never reaches the fallback.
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
        // An Error rather than an exception, so handlers catching Exception do not swallow a
        // request for an unknown key.
        throw new Error("Missing implementation of method readContentImpl in data context implementation.");
    }

    private Object readContentGenerated(DCKey contentType) {
        return NOTCOVERED_BYGENERATION;
    }

    @Override
    public void dbDeleteAssociatedObjects() {
    }

    @Override
    public void updateKeysOfContainedObjects() {
    }
}
