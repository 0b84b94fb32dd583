// Plain stand-in for the UI renderer's tree grid binding: keeps the root node and the selection.
package org.daltenia.jsfserver.elements.impl;

public class FIXGRIDTreeBinding<T extends FIXGRIDTreeItem> extends FIXGRIDBinding<T>
{
    FIXGRIDTreeItem m_rootNode = new FIXGRIDTreeItem(null);

    public FIXGRIDTreeItem getRootNode()
    {
        return m_rootNode;
    }

    public void setRootNode(FIXGRIDTreeItem rootNode)
    {
        m_rootNode = rootNode;
    }

    public void expandAll()
    {
    }
}
