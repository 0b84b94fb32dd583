package org.daltenia.dataapp.logic.entities.datacontext;

import java.io.Serializable;

import org.daltenia.ccee.db.dofw.annotations.doentity;

/**
 * Home entity for data context of lists
 */
public class ListHomeEntity implements Serializable {

    private static final long serialVersionUID = 7492140281295814062L;

    /**
     * This annotated no-argument constructor is the only constructor.
     */
    @doentity
    public ListHomeEntity() {
        // nothing to do in the constructor
    }

}
