// Plain stand-in for the UI renderer's grid row item: keeps the selected flag.
package org.daltenia.jsfserver.elements.impl;

import java.io.Serializable;

public class FIXGRIDItem implements Serializable
{
    boolean m_selected;

    public boolean getSelected()
    {
        return m_selected;
    }
}
