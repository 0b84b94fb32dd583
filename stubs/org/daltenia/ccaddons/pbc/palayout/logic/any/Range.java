// Stand-in for the layout logic's range along an element side where links may attach.
package org.daltenia.ccaddons.pbc.palayout.logic.any;

import java.io.Serializable;

public class Range implements Serializable
{
    int m_start;
    int m_end;

    public Range(int start, int end)
    {
        m_start = start;
        m_end = end;
    }

    public int getStart()
    {
        return m_start;
    }

    public int getEnd()
    {
        return m_end;
    }
}
