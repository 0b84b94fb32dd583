// Plain stand-in for the workplace host's page bean that shows a workpage container: keeps its dispatcher and shows the dispatcher's container.
package org.daltenia.workplace;

import org.daltenia.jsfserver.pagebean.PageBean;

public class WorkpageDispatchedPageBean extends PageBean
{
    IWorkpageDispatcher m_owningDispatcher;
    IWorkpageContainer m_workpageContainer;

    public WorkpageDispatchedPageBean(IWorkpageDispatcher workpageDispatcher)
    {
        m_owningDispatcher = workpageDispatcher;
        m_workpageContainer = workpageDispatcher.getWorkpageContainer();
    }

    public IWorkpageDispatcher getOwningDispatcher()
    {
        return m_owningDispatcher;
    }

    public IWorkpageContainer getWorkpageContainer()
    {
        return m_workpageContainer;
    }
}
