// Stand-in for the layout logic's link between two elements: ends and the arranged line coordinates.
package org.daltenia.ccaddons.pbc.palayout.logic.any;

import java.io.Serializable;
import java.util.UUID;

public class AnyLink implements Serializable
{
    String m_uuid = UUID.randomUUID().toString();
    AnyElement m_fromElement;
    AnyElement m_toElement;
    int m_fromX;
    int m_fromY;
    int m_toX;
    int m_toY;

    public String getUuid()
    {
        return m_uuid;
    }

    public AnyElement getFromElement()
    {
        return m_fromElement;
    }

    public void setFromElement(AnyElement fromElement)
    {
        m_fromElement = fromElement;
    }

    public AnyElement getToElement()
    {
        return m_toElement;
    }

    public void setToElement(AnyElement toElement)
    {
        m_toElement = toElement;
    }

    public int getFromX()
    {
        return m_fromX;
    }

    public int getFromY()
    {
        return m_fromY;
    }

    public int getToX()
    {
        return m_toX;
    }

    public int getToY()
    {
        return m_toY;
    }

    void setLine(int fromX, int fromY, int toX, int toY)
    {
        m_fromX = fromX;
        m_fromY = fromY;
        m_toX = toX;
        m_toY = toY;
    }
}
