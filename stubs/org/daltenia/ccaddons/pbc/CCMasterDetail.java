// Plain stand-in for the master/detail layout component: keeps its persist id and whether the detail is shown.
package org.daltenia.ccaddons.pbc;

import java.io.Serializable;

public class CCMasterDetail implements Serializable
{
    String m_persistid;
    boolean m_detailShown;

    public String getPersistid()
    {
        return m_persistid;
    }

    public void setPersistid(String persistid)
    {
        m_persistid = persistid;
    }

    public boolean isDetailShown()
    {
        return m_detailShown;
    }

    public void notifyMasterOnly()
    {
        m_detailShown = false;
    }

    public void notifyMasterDetail()
    {
        m_detailShown = true;
    }
}
