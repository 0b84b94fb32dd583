// Plain stand-in for the UI renderer's usage-variant manager (saved grid layouts): keeps the grid's key and extract/apply bridge.
package org.daltenia.ccee.usagevariants;

import org.daltenia.util.extractapply.IExtractApply;

public class UsageVariantManager
{
    String m_category;
    String m_key;
    IExtractApply m_extractApply;
    boolean m_active;

    public UsageVariantManager(String category, String key, IExtractApply extractApply)
    {
        m_category = category;
        m_key = key;
        m_extractApply = extractApply;
    }

    public void activate(boolean active)
    {
        m_active = active;
    }
}
