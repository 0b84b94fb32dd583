// Plain stand-in for the UI renderer's flush event: keeps component width and timer flag.
package org.daltenia.jsfserver.elements.events;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

public class BaseActionEventFlush extends ActionEvent
{
    int m_flushComponentWidth;
    boolean m_flushWasTriggeredByTimer;

    public BaseActionEventFlush(Object source, int flushComponentWidth, boolean flushWasTriggeredByTimer)
    {
        super(source);
        m_flushComponentWidth = flushComponentWidth;
        m_flushWasTriggeredByTimer = flushWasTriggeredByTimer;
    }

    public int getFlushComponentWidth()
    {
        return m_flushComponentWidth;
    }

    public boolean getFlushWasTriggeredByTimer()
    {
        return m_flushWasTriggeredByTimer;
    }
}
