// Plain stand-in for the UI renderer's dynamic content: keeps the list of content nodes.
package org.daltenia.jsfserver.elements.impl;

import java.io.Serializable;
import java.util.List;

public class DYNAMICCONTENTBinding implements Serializable
{
    List<ROWDYNAMICCONTENTBinding.ComponentNode> m_contentNodes;

    public void setContentNodes(List<ROWDYNAMICCONTENTBinding.ComponentNode> contentNodes)
    {
        m_contentNodes = contentNodes;
    }

    public List<ROWDYNAMICCONTENTBinding.ComponentNode> getContentNodes()
    {
        return m_contentNodes;
    }
}
