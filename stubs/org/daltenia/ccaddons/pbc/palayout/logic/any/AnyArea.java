// Stand-in for the layout logic's area of elements and links; arranging puts each link between facing sides.
package org.daltenia.ccaddons.pbc.palayout.logic.any;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnyArea implements Serializable
{
    List<AnyElement> m_elements = new ArrayList<>();
    List<AnyLink> m_links = new ArrayList<>();

    public List<AnyElement> getElements()
    {
        return m_elements;
    }

    public List<AnyLink> getLinks()
    {
        return m_links;
    }

    /**
     * Each link runs from the side of its from-element that faces the to-element to the opposite
     * side of the to-element, attaching in the middle of the side's range (or of the side).
     */
    public void arrangeLines()
    {
        for (AnyLink link : m_links)
        {
            AnyElement f = link.getFromElement();
            AnyElement t = link.getToElement();
            if (f == null || t == null)
                continue;
            int dx = (t.getX() + t.getWidth() / 2) - (f.getX() + f.getWidth() / 2);
            int dy = (t.getY() + t.getHeight() / 2) - (f.getY() + f.getHeight() / 2);
            boolean horizontal = Math.abs(dx) * f.getHeight() >= Math.abs(dy) * f.getWidth()
                    && f.getRangeLeft() != null && t.getRangeLeft() != null
                    || f.getRangeTop() == null || t.getRangeTop() == null;
            if (horizontal)
            {
                boolean right = dx >= 0;
                int fx = right ? f.getX() + f.getWidth() : f.getX();
                int tx = right ? t.getX() : t.getX() + t.getWidth();
                int fy = f.getY() + middle(right ? f.getRangeRight() : f.getRangeLeft(), f.getHeight());
                int ty = t.getY() + middle(right ? t.getRangeLeft() : t.getRangeRight(), t.getHeight());
                link.setLine(fx, fy, tx, ty);
            }
            else
            {
                boolean down = dy >= 0;
                int fy = down ? f.getY() + f.getHeight() : f.getY();
                int ty = down ? t.getY() : t.getY() + t.getHeight();
                int fx = f.getX() + middle(down ? f.getRangeBottom() : f.getRangeTop(), f.getWidth());
                int tx = t.getX() + middle(down ? t.getRangeTop() : t.getRangeBottom(), t.getWidth());
                link.setLine(fx, fy, tx, ty);
            }
        }
    }

    static int middle(Range range, int size)
    {
        return range != null ? (range.getStart() + range.getEnd()) / 2 : size / 2;
    }
}
