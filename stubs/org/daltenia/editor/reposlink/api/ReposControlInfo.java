// Plain stand-in for the layout editor's control description: keeps tag name, attributes and child controls.
package org.daltenia.editor.reposlink.api;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ReposControlInfo implements Serializable
{
    String m_tagName;
    List<ReposControlAttributeInfo> m_attributes = new ArrayList<>();
    List<ReposControlInfo> m_childControls = new ArrayList<>();

    public String getTagName()
    {
        return m_tagName;
    }

    public void setTagName(String tagName)
    {
        m_tagName = tagName;
    }

    public List<ReposControlAttributeInfo> getAttributes()
    {
        return m_attributes;
    }

    public List<ReposControlInfo> getChildControls()
    {
        return m_childControls;
    }
}
