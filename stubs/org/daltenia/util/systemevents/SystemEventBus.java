// Stand-in for the framework's system event bus (real work: passes each event to the registered listeners).
package org.daltenia.util.systemevents;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SystemEventBus
{
    public interface IListener
    {
        void reactOnSystemEvent(Object event);
    }

    static final SystemEventBus s_instance = new SystemEventBus();

    final List<IListener> m_listeners = new CopyOnWriteArrayList<IListener>();

    public static SystemEventBus instance()
    {
        return s_instance;
    }

    public void addListener(IListener listener)
    {
        m_listeners.add(listener);
    }

    public void publishSystemEvent(Object event)
    {
        for (IListener l : m_listeners)
            l.reactOnSystemEvent(event);
    }
}
