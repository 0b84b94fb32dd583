// Plain stand-in for the framework's version info: this build runs on the jakarta namespace.
package org.daltenia.jsfserver.util;

public class VersionXml
{
    public static boolean checkIfJakarta()
    {
        return true;
    }
}
