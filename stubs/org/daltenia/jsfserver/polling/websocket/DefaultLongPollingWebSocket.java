// Plain stand-in for the UI host's long-polling web socket: keeps its URL and the wake-up state.
package org.daltenia.jsfserver.polling.websocket;

import java.io.Serializable;
import java.util.UUID;

public class DefaultLongPollingWebSocket implements Serializable
{
    String m_url = "/ccwebsocket/longpolling/" + UUID.randomUUID();
    volatile boolean m_wokenUp;

    public String getURL()
    {
        return m_url;
    }

    public void wakeup(boolean value)
    {
        m_wokenUp = value;
    }

    /** The host's client: whether the server woke it up (the page then calls its observer action). */
    public boolean checkIfWokenUp()
    {
        return m_wokenUp;
    }
}
