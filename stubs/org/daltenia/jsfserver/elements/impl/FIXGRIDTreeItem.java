// Plain stand-in for the UI renderer's tree grid node: keeps parent link, children, text and status.
package org.daltenia.jsfserver.elements.impl;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.elements.events.BaseActionEventPopupMenuItem;

public class FIXGRIDTreeItem extends FIXGRIDItem
{
    FIXGRIDTreeItem m_parentNode;
    List<FIXGRIDTreeItem> m_childNodes = new ArrayList<>();
    String m_text;
    int m_status;

    public FIXGRIDTreeItem(FIXGRIDTreeItem parentNode)
    {
        m_parentNode = parentNode;
        if (parentNode != null)
            parentNode.m_childNodes.add(this);
    }

    public List<FIXGRIDTreeItem> getChildNodes()
    {
        return m_childNodes;
    }

    public String getText()
    {
        return m_text;
    }

    public void setText(String text)
    {
        m_text = text;
    }

    public int getStatus()
    {
        return m_status;
    }

    public void setStatus(int status)
    {
        m_status = status;
    }

    public void processTREENDOEAction(ActionEvent event)
    {
    }

    public void onRowPopupMenuItem(BaseActionEventPopupMenuItem event)
    {
    }
}
