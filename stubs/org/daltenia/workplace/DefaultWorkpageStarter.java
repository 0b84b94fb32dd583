// Plain stand-in for the workplace host's starter: adds a workpage with its own dispatcher and page bean (its page is read) to the container.
package org.daltenia.workplace;

import java.io.Serializable;

import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.util.PageReader;

public class DefaultWorkpageStarter implements IWorkpageStarter, Serializable
{
    public Workpage startWorkpage(IWorkpageDispatcher dispatcher, IWorkpageContainer container, WorkpageStartInfo startInfo)
    {
        return startWorkpage(dispatcher, container, startInfo, null);
    }

    public Workpage startWorkpage(IWorkpageDispatcher dispatcher, IWorkpageContainer container, WorkpageStartInfo startInfo,
                                  ICreatePageBeanInstance creator)
    {
        if (!startInfo.getOpenMultipleInstances() && startInfo.getId() != null)
        {
            for (Workpage existing : container.getWorkpages())
            {
                if (startInfo.getId().equals(existing.getId()))
                    return existing;
            }
        }
        WorkpageDispatcher workpageDispatcher = dispatcher instanceof WorkpageDispatcher
            ? ((WorkpageDispatcher) dispatcher).createWorkpageDispatcher(container)
            : new WorkpageDispatcher(container);
        Workpage workpage = new Workpage(startInfo);
        workpageDispatcher.setWorkpage(workpage);
        IPageBean pageBean = creator != null
            ? creator.createInstance(startInfo.getPageBeanName(), workpageDispatcher)
            : (IPageBean) workpageDispatcher.getPageBean(startInfo.getPageBeanName());
        PageReader.readPageOfOpenedScreen(pageBean);
        if (pageBean instanceof IWorkpageAwarePageBean)
            ((IWorkpageAwarePageBean) pageBean).setWorkpageDispatcher(workpageDispatcher);
        workpage.setPageBean(pageBean);
        container.addWorkpage(workpage);
        return workpage;
    }
}
