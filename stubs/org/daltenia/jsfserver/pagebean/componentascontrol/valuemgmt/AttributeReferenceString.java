// Plain stand-in for the UI host's attribute reference of a control page bean: keeps the value (default until set).
package org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt;

import java.io.Serializable;

public class AttributeReferenceString implements Serializable
{
    String m_value;

    public AttributeReferenceString()
    {
    }

    public AttributeReferenceString(String defaultValue)
    {
        m_value = defaultValue;
    }

    public Object getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }
}
