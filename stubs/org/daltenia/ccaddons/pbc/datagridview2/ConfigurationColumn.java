// Stand-in for the data grid's column configuration.
package org.daltenia.ccaddons.pbc.datagridview2;

import java.io.Serializable;

public class ConfigurationColumn implements Serializable
{
    String m_propertyName;
    String m_title;
    String m_width;
    String m_format;
    String m_formatmask;
    String m_align;
    String m_timezone;
    String m_labelStyleVariant;
    boolean m_withFilter = true;

    public String getPropertyName()
    {
        return m_propertyName;
    }

    public void setPropertyName(String propertyName)
    {
        m_propertyName = propertyName;
    }

    public String getTitle()
    {
        return m_title;
    }

    public void setTitle(String title)
    {
        m_title = title;
    }

    public String getWidth()
    {
        return m_width;
    }

    public void setWidth(String width)
    {
        m_width = width;
    }

    public String getFormat()
    {
        return m_format;
    }

    public void setFormat(String format)
    {
        m_format = format;
    }

    public String getFormatmask()
    {
        return m_formatmask;
    }

    public void setFormatmask(String formatmask)
    {
        m_formatmask = formatmask;
    }

    public String getAlign()
    {
        return m_align;
    }

    public void setAlign(String align)
    {
        m_align = align;
    }

    public String getTimezone()
    {
        return m_timezone;
    }

    public void setTimezone(String timezone)
    {
        m_timezone = timezone;
    }

    public String getLabelStyleVariant()
    {
        return m_labelStyleVariant;
    }

    public void setLabelStyleVariant(String labelStyleVariant)
    {
        m_labelStyleVariant = labelStyleVariant;
    }

    public boolean isWithFilter()
    {
        return m_withFilter;
    }

    public void setWithFilter(boolean withFilter)
    {
        m_withFilter = withFilter;
    }
}
