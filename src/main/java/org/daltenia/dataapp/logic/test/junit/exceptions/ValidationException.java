/*
 * Checked exception that carries the ValidationResult that caused it, so a catcher can inspect
 * each info; the result can be replaced after construction through the setter.
 */
package org.daltenia.dataapp.logic.test.junit.exceptions;

import org.daltenia.dataapp.logic.validation.ValidationResult;

public class ValidationException extends Exception {
    
    private ValidationResult m_validationResult;

    public ValidationException(String message, ValidationResult validationResult) {
        super(message);
        m_validationResult = validationResult;
    }

    public ValidationResult getValidationResult() {
        return m_validationResult;
    }

    public void setValidationResult(ValidationResult p_validationResult) {
        m_validationResult = p_validationResult;
    }

    @Override
    public String toString() {
        // Only the result appears here; the message given to the constructor is not included.
        return "ValidationException [m_validationResult=" + m_validationResult + "]";
    }
    
}
