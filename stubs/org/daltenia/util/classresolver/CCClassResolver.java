// Stand-in for the framework's class resolver (real work: Class.forName via the given or the context class loader).
package org.daltenia.util.classresolver;

import org.daltenia.util.classloaderaccess.ClassLoaderAccess;

public class CCClassResolver
{
    @SuppressWarnings("rawtypes")
    public static Class resolveClass(String className, ENUMCallerType callerType) throws ClassNotFoundException
    {
        return resolveClass(className, true, ClassLoaderAccess.currentClassLoader(), callerType);
    }

    @SuppressWarnings("rawtypes")
    public static Class resolveClass(String className, ClassLoader cl, ENUMCallerType callerType) throws ClassNotFoundException
    {
        return resolveClass(className, true, cl, callerType);
    }

    @SuppressWarnings("rawtypes")
    public static Class resolveClass(String className, boolean initialize, ClassLoader cl, ENUMCallerType callerType)
        throws ClassNotFoundException
    {
        if (className == null)
            throw new ClassNotFoundException("null");
        className = className.trim();
        if (cl == null)
            cl = ClassLoaderAccess.currentClassLoader();
        return Class.forName(className, initialize, cl);
    }
}
