package org.daltenia.dataapp.view.app;

/**
 * DISPLAY makes the frames read-only: create, delete, save, validate and synchronize become
 * unavailable.
 */
public enum ENUMEditMode {

    /**
     * Create a new entity.
     **/
    NEW,

    /**
     * Edit an entity.
     */
    EDIT,

    /**
     * Display the entity data.
     */
    DISPLAY;
}
