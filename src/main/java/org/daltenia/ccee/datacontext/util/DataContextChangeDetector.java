/*
 * Reports whether the loaded content of one DataContext has changed since the last detected
 * change. It compares a hash from DataContextHashCalculator with the hash stored at that change. A
 * call with the same caller reference as the call just before it returns the cached answer without
 * hashing again.
 */
package org.daltenia.ccee.datacontext.util;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Detector object that determines if changes where made to DataContext.
 * 
 * For determining that is uses the DataContextHashCalculator.
 */
public class DataContextChangeDetector
{
    DataContext<?, DCKey> m_dataContext;

    String m_dataContextLastHash;

    String m_lastCallerReference;

    boolean m_lastResult;

    public DataContextChangeDetector(DataContext<?, DCKey> dataContext)
    {
        m_dataContext = dataContext;
    }

    /**
     * @return if input changed
     */
    public boolean checkIfChanged(String callerReference)
    {
        // Only the immediately preceding reference is remembered, so alternating references A, B,
        // A recompute the hash on every call.
        if (ValueManager.checkIfStringsAreEqual(callerReference, m_lastCallerReference))
        {
            return m_lastResult;
        }
        m_lastCallerReference = callerReference;
        String hash = DataContextHashCalculator.instance().calculateHashForDataContext(m_dataContext);
        if (ValueManager.checkIfStringsAreEqual(hash, m_dataContextLastHash))
        {
            m_lastResult = false;
            return false;
        }
        m_lastResult = true;
        // The stored hash is replaced only when a change is reported, so later calls compare
        // against the newest content.
        m_dataContextLastHash = hash;
        return true;
    }
}
