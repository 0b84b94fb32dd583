/*
 * Data context for one DOMetaDataProperty home object with no contained lists: readContent answers
 * the home key with the home object, and any other key ends in readContentImpl, which throws an
 * Error unless a subclass overrides it.
 */
package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;

abstract public class DCMetaDataProperty_GENERATED extends DCDataContext<DOMetaDataProperty>
        implements Serializable, ICCEEConstants {

    /**
     * Private marker, compared with ==, that readContentGenerated returns for every key here.
     */
    private static final Object NOTCOVERED_BYGENERATION = new Object();

    public static final DCKey DCKEY_DOMetaDataProperty = new DCKey(DOMetaDataProperty.class);

    public DCMetaDataProperty_GENERATED(DOMetaDataProperty homeObject) {
        super(homeObject);
    }

    public DCMetaDataProperty_GENERATED(String dbContextName, DOMetaDataProperty homeObject) {
        super(dbContextName, homeObject);
    }

    @Override
    protected DCKey getHomeObjectContentType() {
        return DCKEY_DOMetaDataProperty;
    }

    @Override
    public DCKey[] getAllContainedContentTypes() {
        // Empty, so this context declares no list content.
        return new DCKey[] {
        };
    }

    public DataContextChangeLog save() {
        DataContextChangeLog result = new DataContextChangeLog();
        return result;
    }

    /**
     * Lookup order is fixed: home key, then readContentGenerated, then readContentImpl only when
     * the marker comes back.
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
        // Without an override, any non-home key ends here and throws.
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
