// Plain stand-in for the workplace host's workpage dispatcher.
package org.daltenia.workplace;

public interface IWorkpageDispatcher
{
    Workpage getWorkpage();

    IWorkpageContainer getWorkpageContainer();

    Object getPageBean(String name);
}
