/*
 * Unchecked Error wrapping a ValidationResult; its message is built on each call from the result's
 * getMessage text.
 */
package org.daltenia.dataapp.logic.validation;

public class ValidationError extends Error {
    
    ValidationResult m_validationResult;

    public ValidationError(ValidationResult p_validationResult) {
        m_validationResult = p_validationResult;
    }

    public ValidationResult getValidationResult() {
        return m_validationResult;
    }

    @Override
    public String getMessage() {
        return m_validationResult.getMessage();
    }
    
    
}
