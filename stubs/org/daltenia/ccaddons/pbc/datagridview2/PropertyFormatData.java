// Stand-in for the data grid's format data of a property (format, mask, alignment, time zone).
package org.daltenia.ccaddons.pbc.datagridview2;

import java.io.Serializable;

public class PropertyFormatData implements Serializable
{
    String m_format;
    String m_formatmask;
    String m_align;
    String m_timezone;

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
}
