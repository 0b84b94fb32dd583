// Plain stand-in for the UI host's attribute reference of a control page bean: keeps the value (default until set).
package org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt;

import java.io.Serializable;

public class AttributeReferenceBoolean implements Serializable
{
    Boolean m_value;

    public AttributeReferenceBoolean()
    {
    }

    public AttributeReferenceBoolean(Boolean defaultValue)
    {
        m_value = defaultValue;
    }

    public Object getValue()
    {
        return m_value;
    }

    public void setValue(Boolean value)
    {
        m_value = value;
    }
}
