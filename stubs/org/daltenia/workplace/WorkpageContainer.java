// Plain stand-in for the workplace host's workpage container: keeps the open workpages and the tile layout; a closed workpage's page bean is destroyed.
package org.daltenia.workplace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.jsfserver.pagebean.IDestroyable;

public class WorkpageContainer implements IWorkpageContainer, Serializable
{
    WorkplaceTileManager m_tileManager = new WorkplaceTileManager();
    List<Workpage> m_workpages = new ArrayList<>();

    public WorkplaceTileManager getTileManager()
    {
        return m_tileManager;
    }

    public List<Workpage> getWorkpages()
    {
        return m_workpages;
    }

    public void addWorkpage(Workpage workpage)
    {
        m_workpages.add(workpage);
    }

    public boolean closeWorkpage(Workpage workpage)
    {
        for (IWorkpageLifecycleListener listener : workpage.getLifecycleListeners())
        {
            if (!listener.close())
                return false;
        }
        closeWorkpageForced(workpage);
        return true;
    }

    public void closeWorkpageForced(Workpage workpage)
    {
        if (!m_workpages.remove(workpage))
            return;
        for (IWorkpageLifecycleListener listener : workpage.getLifecycleListeners())
            listener.closeForced();
        if (workpage.getPageBean() instanceof IDestroyable)
            ((IDestroyable) workpage.getPageBean()).destroy();
    }
}
