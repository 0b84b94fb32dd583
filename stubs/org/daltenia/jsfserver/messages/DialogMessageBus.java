// Plain stand-in for the UI host's dialog message bus: delivers published messages to the registered listeners.
package org.daltenia.jsfserver.messages;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DialogMessageBus
{
    static DialogMessageBus s_instance = new DialogMessageBus();

    List<IDialogMessageBusListener> m_listeners = new CopyOnWriteArrayList<>();

    public static DialogMessageBus instance()
    {
        return s_instance;
    }

    public void addListener(IDialogMessageBusListener listener)
    {
        m_listeners.add(listener);
    }

    public void removeListener(IDialogMessageBusListener listener)
    {
        m_listeners.remove(listener);
    }

    public void publishMessage(Object message)
    {
        for (IDialogMessageBusListener listener : m_listeners)
        {
            if (listener.checkIfMessageIsRelevant(message))
                listener.reactOnMessage(message);
        }
    }
}
