// Plain stand-in for the UI renderer's server-side component: keeps id and tag name.
package org.daltenia.jsfserver.elements;

import java.io.Serializable;

public class BaseComponent implements IBaseComponent, Serializable
{
    String m_id;
    String m_tagNameWithPrefix;

    public String getId()
    {
        return m_id;
    }

    public void setId(String id)
    {
        m_id = id;
    }

    @Override
    public String getTagNameWithPrefix()
    {
        return m_tagNameWithPrefix;
    }

    public void setTagNameWithPrefix(String tagNameWithPrefix)
    {
        m_tagNameWithPrefix = tagNameWithPrefix;
    }
}
