// Plain stand-in for the UI host's attribute reference of a control page bean: keeps the value (default until set).
package org.daltenia.jsfserver.pagebean.componentascontrol.valuemgmt;

import java.io.Serializable;

public class AttributeReferenceInteger implements Serializable
{
    Integer m_value;

    public AttributeReferenceInteger()
    {
    }

    public AttributeReferenceInteger(Integer defaultValue)
    {
        m_value = defaultValue;
    }

    public Object getValue()
    {
        return m_value;
    }

    public void setValue(Integer value)
    {
        m_value = value;
    }
}
