// Plain stand-in for the workplace host's page container tile: keeps its id.
package org.daltenia.workplace;

public class WorkplaceTileInfoPageContainer extends WorkplaceTileInfo
{
    String m_id;

    public String getId()
    {
        return m_id;
    }

    public void setId(String id)
    {
        m_id = id;
    }
}
