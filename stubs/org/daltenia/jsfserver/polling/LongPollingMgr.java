// Plain stand-in for the UI host's long-polling registry: keeps the registered connections.
package org.daltenia.jsfserver.polling;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import org.daltenia.jsfserver.polling.websocket.DefaultLongPollingWebSocket;

public class LongPollingMgr
{
    static Set<DefaultLongPollingWebSocket> s_connections = ConcurrentHashMap.newKeySet();

    public static void add(DefaultLongPollingWebSocket connection)
    {
        s_connections.add(connection);
    }

    public static void remove(DefaultLongPollingWebSocket connection)
    {
        s_connections.remove(connection);
    }

    /** The host's client: the registered connection it listens on by its URL, null if none. */
    public static DefaultLongPollingWebSocket findConnection(String url)
    {
        for (DefaultLongPollingWebSocket connection : s_connections)
            if (connection.getURL().equals(url))
                return connection;
        return null;
    }
}
