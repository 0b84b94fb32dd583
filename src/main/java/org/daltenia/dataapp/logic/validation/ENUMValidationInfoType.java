/*
 * Severity of a validation info; only ERROR counts when warnings are ignored.
 */
package org.daltenia.dataapp.logic.validation;

public enum ENUMValidationInfoType {
    
    ERROR, WARNING;

}
