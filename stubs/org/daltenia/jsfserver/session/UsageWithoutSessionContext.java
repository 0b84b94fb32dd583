// Plain stand-in for the framework's flag telling that code runs without a UI session host.
package org.daltenia.jsfserver.session;

public class UsageWithoutSessionContext
{
    static boolean s_usedWithoutSessionContext = false;

    public static boolean isUsedWithoutSessionContext()
    {
        return s_usedWithoutSessionContext;
    }

    public static void setUsedWithoutSessionContext(boolean value)
    {
        s_usedWithoutSessionContext = value;
    }
}
