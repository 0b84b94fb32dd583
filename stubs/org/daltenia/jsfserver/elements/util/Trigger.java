// Plain stand-in for the UI renderer's trigger: keeps the flag until the client has read it.
package org.daltenia.jsfserver.elements.util;

import java.io.Serializable;

public class Trigger implements Serializable
{
    boolean m_triggered;

    public void trigger()
    {
        m_triggered = true;
    }
}
