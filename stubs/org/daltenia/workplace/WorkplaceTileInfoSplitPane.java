// Plain stand-in for the workplace host's split pane tile: keeps orientation, divider and the two sub containers.
package org.daltenia.workplace;

import java.io.Serializable;

public class WorkplaceTileInfoSplitPane implements Serializable
{
    String m_orientation;
    String m_dividerLocation;
    WorkplaceTileInfo m_subContainer1;
    WorkplaceTileInfo m_subContainer2;

    public void setOrientation(String value)
    {
        m_orientation = value;
    }

    public void setDividerLocation(String value)
    {
        m_dividerLocation = value;
    }

    public void setSubContainer1(WorkplaceTileInfo value)
    {
        m_subContainer1 = value;
    }

    public void setSubContainer2(WorkplaceTileInfo value)
    {
        m_subContainer2 = value;
    }

    public WorkplaceTileInfo getSubContainer1()
    {
        return m_subContainer1;
    }

    public WorkplaceTileInfo getSubContainer2()
    {
        return m_subContainer2;
    }
}
