/*
 * Data context holding a single DOMetaDataPublicPageBean and no lists. Requests for the home key
 * return the home object; readContentGenerated matches no other key, so all others reach
 * readContentImpl, whose default throws an Error.
 */
package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;

abstract public class DCMetaDataPublicPageBean_GENERATED
        extends DCDataContext<DOMetaDataPublicPageBean> implements Serializable, ICCEEConstants {

    /**
     * Unique instance used only as an identity marker for a key that readContentGenerated does not
     * handle.
     */
    private static final Object NOTCOVERED_BYGENERATION = new Object();

    /**
     * Home key built from the bean class; getHomeObjectContentType returns it, and readContent
     * checks it before anything else.
     */
    public static final DCKey DCKEY_DOMetaDataPublicPageBean = new DCKey(DOMetaDataPublicPageBean.class);

    public DCMetaDataPublicPageBean_GENERATED(DOMetaDataPublicPageBean homeObject) {
        super(homeObject);
    }

    public DCMetaDataPublicPageBean_GENERATED(String dbContextName, DOMetaDataPublicPageBean homeObject) {
        super(dbContextName, homeObject);
    }

    @Override
    protected DCKey getHomeObjectContentType() {
        return DCKEY_DOMetaDataPublicPageBean;
    }

    @Override
    public DCKey[] getAllContainedContentTypes() {
        // No contained content types, matching the empty delete and key-update overrides below.
        return new DCKey[] {
        };
    }

    public DataContextChangeLog save() {
        DataContextChangeLog result = new DataContextChangeLog();
        return result;
    }

    /**
     * Home object first, then the marker check; a null from readContentGenerated would be returned
     * as is, since only the marker triggers the fallback.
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
