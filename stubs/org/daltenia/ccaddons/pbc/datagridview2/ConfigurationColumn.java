// Stand-in for the data grid's column configuration.
package org.daltenia.ccaddons.pbc.datagridview2;

public class ConfigurationColumn extends PropertyFormatData
{
    String m_propertyName;
    String m_title;
    String m_width;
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
