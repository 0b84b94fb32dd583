// Plain stand-in for the workplace host's dispatcher: a session dispatcher that also serves one workpage of a container.
package org.daltenia.workplace;

import org.daltenia.jsfserver.managedbean.DefaultDispatcher;

public class WorkpageDispatcher extends DefaultDispatcher implements IWorkpageDispatcher
{
    IWorkpageContainer m_workpageContainer;
    Workpage m_workpage;

    public WorkpageDispatcher()
    {
        this(new WorkpageContainer());
    }

    public WorkpageDispatcher(IWorkpageContainer workpageContainer)
    {
        m_workpageContainer = workpageContainer;
    }

    public static WorkpageDispatcher getDialogSessionInstance()
    {
        return (WorkpageDispatcher) DefaultDispatcher.getDialogSessionInstance();
    }

    public IWorkpageContainer getWorkpageContainer()
    {
        return m_workpageContainer;
    }

    public Workpage getWorkpage()
    {
        return m_workpage;
    }

    public void setWorkpage(Workpage workpage)
    {
        m_workpage = workpage;
    }

    /** A dispatcher of the same class for a workpage in the given container. */
    public WorkpageDispatcher createWorkpageDispatcher(IWorkpageContainer container)
    {
        try
        {
            return getClass().getConstructor(IWorkpageContainer.class).newInstance(container);
        }
        catch (ReflectiveOperationException e)
        {
            return new WorkpageDispatcher(container);
        }
    }
}
