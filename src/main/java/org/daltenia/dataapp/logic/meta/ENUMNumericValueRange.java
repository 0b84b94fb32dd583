package org.daltenia.dataapp.logic.meta;

/**
 * Indication whether numeric value has only positive ranges or all ranges
 */
public enum ENUMNumericValueRange {

    /**
     * DEFAULT is not a range. DataAppValidationInfo.getNumericValueRange replaces it with the
     * configured default.
     */
    DEFAULT, POSITIVE, ALL

}
