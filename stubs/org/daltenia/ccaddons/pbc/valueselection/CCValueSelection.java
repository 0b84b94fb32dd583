// Plain stand-in for the value selection popup: keeps lines, filter and size; opening registers the popup with the owner, picking a line closes it.
package org.daltenia.ccaddons.pbc.valueselection;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.jsfserver.defaultscreens.ModelessPopup;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;

public class CCValueSelection<T> extends PageBeanComponent
{
    public interface IListener<T> extends Serializable
    {
        public void reactOnValueSelected(T value);
    }

    public static class Line<T> implements Serializable
    {
        T i_value;
        String i_text;

        public Line(T value, String text)
        {
            i_value = value;
            i_text = text;
        }

        public T getValue()
        {
            return i_value;
        }

        public String getText()
        {
            return i_text;
        }
    }

    public static class Lines<T> implements Serializable
    {
        List<Line<T>> m_items = new ArrayList<>();

        public List<Line<T>> getItems()
        {
            return m_items;
        }
    }

    IPageBean m_owner;
    IListener<T> m_listener;
    Lines<T> m_lines = new Lines<>();
    String m_filterText;
    boolean m_renderFilterText;
    int m_popupWidth = -1;

    public static <T> CCValueSelection<T> createInstance(final IPageBean owner, IListener<T> listener)
    {
        final CCValueSelection<T> result = new CCValueSelection<>();
        result.m_owner = owner;
        result.m_listener = listener;
        owner.openModelessPopup(result, null, 300, 300, new ModelessPopup.IModelessPopupListener()
        {
            @Override
            public void reactOnPopupClosedByUser()
            {
                owner.closePopup(result);
            }
        });
        return result;
    }

    /** The user's pick of a line: the popup closes and the listener gets the line's value. */
    public void selectLine(Line<T> line)
    {
        m_owner.closePopup(this);
        m_listener.reactOnValueSelected(line.getValue());
    }

    public void addLine(T value, String text)
    {
        m_lines.getItems().add(new Line<>(value, text));
    }

    public Lines<T> getLines()
    {
        return m_lines;
    }

    public void setFilterText(String filterText)
    {
        m_filterText = filterText;
    }

    public void setRenderFilterText(boolean renderFilterText)
    {
        m_renderFilterText = renderFilterText;
    }

    public void setPopupWidth(int popupWidth)
    {
        m_popupWidth = popupWidth;
    }
}
