// Plain stand-in for the workplace host's tile layout description: keeps its split pane.
package org.daltenia.workplace;

import java.io.Serializable;

public class WorkplaceTileInfo implements Serializable
{
    WorkplaceTileInfoSplitPane m_split;

    public WorkplaceTileInfoSplitPane getSplit()
    {
        return m_split;
    }

    public void setSplit(WorkplaceTileInfoSplitPane split)
    {
        m_split = split;
    }
}
