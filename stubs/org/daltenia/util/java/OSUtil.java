// Stand-in for the framework's operating system checks (real work: os.name).
package org.daltenia.util.java;

import java.util.Locale;

public class OSUtil
{
    public static boolean isWindows()
    {
        return System.getProperty("os.name", "").toLowerCase(Locale.ENGLISH).startsWith("windows");
    }
}
