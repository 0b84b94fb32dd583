// Stand-in for the framework's central cleaner (real work: java.lang.ref.Cleaner).
package org.daltenia.ccee.gc;

import java.lang.ref.Cleaner;

public class CentralCleaner
{
    static final CentralCleaner s_instance = new CentralCleaner();

    final Cleaner m_cleaner = Cleaner.create();

    public static CentralCleaner instance()
    {
        return s_instance;
    }

    /** Runs the action once the object has become phantom reachable. */
    public void register(Object o, Runnable action)
    {
        m_cleaner.register(o, action);
    }
}
