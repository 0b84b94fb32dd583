// Plain stand-in for the workplace host's workpage: keeps start info, page bean and lifecycle listeners.
package org.daltenia.workplace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.jsfserver.pagebean.IPageBean;

public class Workpage implements Serializable
{
    WorkpageStartInfo m_startInfo;
    IPageBean m_pageBean;
    List<IWorkpageLifecycleListener> m_lifecycleListeners = new ArrayList<>();

    public Workpage(WorkpageStartInfo startInfo)
    {
        m_startInfo = startInfo;
    }

    public String getId()
    {
        return m_startInfo.getId();
    }

    public String getParam(String name)
    {
        return m_startInfo.getParam(name);
    }

    public WorkpageStartInfo getStartInfo()
    {
        return m_startInfo;
    }

    public IPageBean getPageBean()
    {
        return m_pageBean;
    }

    public void setPageBean(IPageBean pageBean)
    {
        m_pageBean = pageBean;
    }

    public void addLifecycleListener(IWorkpageLifecycleListener listener)
    {
        m_lifecycleListeners.add(listener);
    }

    public List<IWorkpageLifecycleListener> getLifecycleListeners()
    {
        return m_lifecycleListeners;
    }
}
