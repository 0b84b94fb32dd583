// Plain stand-in for the framework's listener on HTTP session creation/closing.
package org.daltenia.jsfserver.util;

import jakarta.servlet.http.HttpSessionEvent;

public interface IHttpSessionListener
{
    public void reactOnSessionCreated(HttpSessionEvent sessionEvent);

    public void reactOnSessionClosed(HttpSessionEvent sessionEvent);
}
