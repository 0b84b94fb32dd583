// Plain stand-in for the workplace host's page bean that hosts its own workpage container: keeps dispatcher and container.
package org.daltenia.workplace;

import org.daltenia.jsfserver.pagebean.PageBean;

public class WorkpageDispatchedPageBean extends PageBean
{
    IWorkpageDispatcher m_owningDispatcher;
    IWorkpageContainer m_workpageContainer = new WorkpageContainer();

    public WorkpageDispatchedPageBean(IWorkpageDispatcher workpageDispatcher)
    {
        m_owningDispatcher = workpageDispatcher;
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
