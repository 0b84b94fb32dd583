// Plain stand-in for the layout editor's control attribute description: keeps name and value.
package org.daltenia.editor.reposlink.api;

import java.io.Serializable;

public class ReposControlAttributeInfo implements Serializable
{
    String m_name;
    String m_value;

    public String getName()
    {
        return m_name;
    }

    public void setName(String name)
    {
        m_name = name;
    }

    public String getValue()
    {
        return m_value;
    }

    public void setValue(String value)
    {
        m_value = value;
    }
}
