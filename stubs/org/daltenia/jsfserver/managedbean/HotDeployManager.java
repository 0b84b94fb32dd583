// Stand-in for the framework's hot deploy manager: hot deploy is a host feature, the class loader is the context class loader.
package org.daltenia.jsfserver.managedbean;

public class HotDeployManager
{
    public static ClassLoader currentClassLoader()
    {
        ClassLoader result = Thread.currentThread().getContextClassLoader();
        if (result == null)
            result = HotDeployManager.class.getClassLoader();
        return result;
    }
}
