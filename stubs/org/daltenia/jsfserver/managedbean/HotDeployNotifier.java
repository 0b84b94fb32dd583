// Stand-in for the framework's hot deploy notifier: keeps the listeners and tells them about a new class loader.
package org.daltenia.jsfserver.managedbean;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HotDeployNotifier
{
    static List<DefaultHotDeployListener> s_listeners = new CopyOnWriteArrayList<DefaultHotDeployListener>();

    public static void addListener(DefaultHotDeployListener listener)
    {
        s_listeners.add(listener);
    }

    public static void notifyClassLoaderUpdate(ClassLoader newClassLoader)
    {
        for (DefaultHotDeployListener listener : s_listeners)
            listener.onClassLoaderUpdate(newClassLoader);
    }
}
