package org.daltenia.dataapp.logic.beancreation.meta;

/**
 * Type of embedded entity
 */
public enum ENUMEmbeddedType {
    /**
     * A LIST only takes part in the DB view if it has a view mapping.
     */
    LIST,
    OBJECT
}
