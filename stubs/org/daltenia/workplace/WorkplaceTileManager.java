// Plain stand-in for the workplace host's tile manager: keeps the imported tile layout.
package org.daltenia.workplace;

import java.io.Serializable;

public class WorkplaceTileManager implements Serializable
{
    WorkplaceTileInfo m_tileInfo;

    public void importWorkplaceTileInfo(WorkplaceTileInfo tileInfo)
    {
        m_tileInfo = tileInfo;
    }

    public WorkplaceTileInfo getTileInfo()
    {
        return m_tileInfo;
    }
}
