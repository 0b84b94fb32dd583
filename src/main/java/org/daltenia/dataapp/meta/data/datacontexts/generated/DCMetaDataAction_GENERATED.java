package org.daltenia.dataapp.meta.data.datacontexts.generated;

import java.io.Serializable;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContextChangeLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;

/**
 * DO DataContext for entity metaDataAction.
 * 
 * Only touch to implement method readContentImpl!
 */
public abstract class DCMetaDataAction_GENERATED extends
        DCDataContext<DOMetaDataAction> implements Serializable, ICCEEConstants {

    /**
     * Private sentinel compared by identity, so no value a read can return, null included, is
     * taken for "not handled".
     */
    private static final Object NOTCOVERED_BYGENERATION = new Object();

    // =================================================================================
    // Keys
    // =================================================================================

    public static final DCKey DCKEY_DOMetaDataAction = new DCKey(DOMetaDataAction.class);

    // =================================================================================
    // Construction
    // =================================================================================

    public DCMetaDataAction_GENERATED(DOMetaDataAction homeObject) {
        super(homeObject);
    }

    /**
     * Sets the database context name (CCEE tenantId for table generation).
     */
    public DCMetaDataAction_GENERATED(String dbContextName, DOMetaDataAction homeObject) {
        super(dbContextName, homeObject);
    }

    // =================================================================================
    // Implementation of base class methods
    // =================================================================================

    protected DCKey getHomeObjectContentType() {
        return DCKEY_DOMetaDataAction;
    }

    public DCKey[] getAllContainedContentTypes() {
        // Actions hold no embedded lists, so there are no contained content types.
        return new DCKey[] {};
    }

    public DataContextChangeLog save() {
        // Nothing is written here; the caller always gets a new change log.
        return new DataContextChangeLog();
    }

    @Override
    protected final Object readContent(DCKey contentType) {
        // The home object key is answered first and never reaches the generated or hand-written
        // read.
        if (getHomeObjectContentType().equals(contentType)) {
            return getHomeObject();
        }
        Object result = readContentGenerated(contentType);
        if (result == NOTCOVERED_BYGENERATION) {
            result = readContentImpl(contentType);
        }
        return result;
    }

    protected Object readContentImpl(DCKey contentType) {
        // Error, not Exception, so a catch of Exception does not hide a subclass that forgot to
        // override this.
        throw new Error("Missing implementation of method readContentImpl in data context implementation.");
    }

    /**
     * With no embedded lists every key ends at the sentinel, so any key other than the home key
     * goes to readContentImpl.
     */
    private Object readContentGenerated(DCKey contentType) {
        // when implement method called, then we were not able to handle read content
        return NOTCOVERED_BYGENERATION;
    }

    // =================================================================================
    // Callbacks to update keys of set objects respectivly dbDeleteAssociatedObjects on
    // delete of home object
    // =================================================================================

    public void dbDeleteAssociatedObjects() {
    }

    // =================================================================================
    // Update keys of contained entities
    // =================================================================================

    // update keys of contained objects only needed if we have variables
    // in the data context
    public void updateKeysOfContainedObjects() {
    }

}
