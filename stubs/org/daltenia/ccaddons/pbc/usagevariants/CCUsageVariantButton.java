// Plain stand-in for the usage variant button: keeps the usage variant manager and the listener.
package org.daltenia.ccaddons.pbc.usagevariants;

import java.io.Serializable;

import org.daltenia.ccee.usagevariants.UsageVariantManager;

public class CCUsageVariantButton implements Serializable
{
    public interface IListener extends Serializable
    {
    }

    UsageVariantManager m_usageVariantManager;
    IListener m_listener;

    public void prepare(UsageVariantManager usageVariantManager, IListener listener)
    {
        m_usageVariantManager = usageVariantManager;
        m_listener = listener;
    }
}
