// Stand-in for the layout logic's rectangular element: bounds and the side ranges links attach to.
package org.daltenia.ccaddons.pbc.palayout.logic.any;

import java.io.Serializable;
import java.util.UUID;

public class AnyElement implements Serializable
{
    String m_uuid = UUID.randomUUID().toString();
    int m_x;
    int m_y;
    int m_width;
    int m_height;
    Range m_rangeTop;
    Range m_rangeBottom;
    Range m_rangeLeft;
    Range m_rangeRight;

    public String getUuid()
    {
        return m_uuid;
    }

    public int getX()
    {
        return m_x;
    }

    public void setX(int x)
    {
        m_x = x;
    }

    public int getY()
    {
        return m_y;
    }

    public void setY(int y)
    {
        m_y = y;
    }

    public int getWidth()
    {
        return m_width;
    }

    public void setWidth(int width)
    {
        m_width = width;
    }

    public int getHeight()
    {
        return m_height;
    }

    public void setHeight(int height)
    {
        m_height = height;
    }

    public Range getRangeTop()
    {
        return m_rangeTop;
    }

    public void setRangeTop(Range rangeTop)
    {
        m_rangeTop = rangeTop;
    }

    public Range getRangeBottom()
    {
        return m_rangeBottom;
    }

    public void setRangeBottom(Range rangeBottom)
    {
        m_rangeBottom = rangeBottom;
    }

    public Range getRangeLeft()
    {
        return m_rangeLeft;
    }

    public void setRangeLeft(Range rangeLeft)
    {
        m_rangeLeft = rangeLeft;
    }

    public Range getRangeRight()
    {
        return m_rangeRight;
    }

    public void setRangeRight(Range rangeRight)
    {
        m_rangeRight = rangeRight;
    }
}
