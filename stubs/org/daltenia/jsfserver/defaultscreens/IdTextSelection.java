// Plain stand-in for the UI host's id/text selection popup: keeps its lines and display flags.
package org.daltenia.jsfserver.defaultscreens;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IdTextSelection implements Serializable
{
    public static class Line implements Serializable
    {
        String i_id;
        String i_text;

        public Line(String id, String text)
        {
            i_id = id;
            i_text = text;
        }
    }

    public static class Lines implements Serializable
    {
        List<Line> m_items = new ArrayList<>();

        public List<Line> getItems()
        {
            return m_items;
        }
    }

    Lines m_lines = new Lines();
    boolean m_withHeader = true;
    boolean m_renderFilterText;
    int m_popupWidth;

    public Lines getLines()
    {
        return m_lines;
    }

    public void setWithHeader(boolean value)
    {
        m_withHeader = value;
    }

    public void setRenderFilterText(boolean value)
    {
        m_renderFilterText = value;
    }

    public void setPopupWidth(int value)
    {
        m_popupWidth = value;
    }
}
