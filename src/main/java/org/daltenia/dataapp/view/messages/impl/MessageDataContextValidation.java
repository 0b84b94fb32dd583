/*
 * Message object that pairs a data context with a validation result. Both are set once in the
 * constructor and only read back through getters, so a receiver gets the result together with the
 * context it belongs to.
 */
package org.daltenia.dataapp.view.messages.impl;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.validation.ValidationResult;

public class MessageDataContextValidation 
{
    
    DCDataContext<?>                          m_dataContext;
    ValidationResult m_validationResult;

    public MessageDataContextValidation( DCDataContext<?> a_dc, ValidationResult a_validationResult )
    {
        m_dataContext = a_dc;
        m_validationResult = a_validationResult;
    }

    public DCDataContext<?> getDataContext()
    {
        return m_dataContext;
    }

    public ValidationResult getValidationResult()
    {
        return m_validationResult;
    }
    
}
