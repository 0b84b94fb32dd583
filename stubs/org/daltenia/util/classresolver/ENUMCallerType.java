// Stand-in for the framework's caller kinds of class resolving.
package org.daltenia.util.classresolver;

public enum ENUMCallerType
{
    APPLICATIONFRAMEWORK,
    UTIL
}
