// Stand-in for the framework's access to the current class loader (real work: thread context class loader).
package org.daltenia.util.classloaderaccess;

public class ClassLoaderAccess
{
    public static ClassLoader currentClassLoader()
    {
        ClassLoader result = Thread.currentThread().getContextClassLoader();
        if (result == null)
            result = ClassLoaderAccess.class.getClassLoader();
        return result;
    }
}
