// Stand-in for the framework's hot deploy listener: does nothing unless overridden.
package org.daltenia.jsfserver.managedbean;

public class DefaultHotDeployListener
{
    public void onClassLoaderUpdate(ClassLoader newClassLoader)
    {
    }
}
