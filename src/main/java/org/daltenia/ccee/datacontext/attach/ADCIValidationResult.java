/*
 * Holds up to three validation results for one data context: the last validation, the last
 * synchronization and the one currently active. Each is a plain field set and read through its own
 * setter and getter, and nothing links the three, so setting one leaves the others as they were.
 */
package org.daltenia.ccee.datacontext.attach;

import org.daltenia.ccee.datacontext.IAttachedDataContextInfo;
import org.daltenia.dataapp.logic.validation.ValidationResult;

/**
 * This ADCI is used to keep relevant validation results together with the corresponding data context.
 */
public class ADCIValidationResult implements IAttachedDataContextInfo
{
    ValidationResult m_lastValidation;

    ValidationResult m_lastSynchronization;

    ValidationResult m_activeResult;

    public ValidationResult getActiveResult()
    {
        return m_activeResult;
    }

    public void setActiveResult( ValidationResult result )
    {
        this.m_activeResult = result;
    }

    public ValidationResult getLastValidation()
    {
        return m_lastValidation;
    }

    public void setLastValidation( ValidationResult lastValidation )
    {
        this.m_lastValidation = lastValidation;
    }

    public ValidationResult getLastSynchronization()
    {
        return m_lastSynchronization;
    }

    public void setLastSynchronization( ValidationResult lastSynchronization )
    {
        this.m_lastSynchronization = lastSynchronization;
    }

    public void clear()
    {
        // Resets all three fields to null, the same state as a newly created instance.
        m_lastValidation = null;
        m_lastSynchronization = null;
        m_activeResult = null;
    }

}
