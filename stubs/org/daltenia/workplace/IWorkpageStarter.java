// Plain stand-in for the workplace host's workpage starter.
package org.daltenia.workplace;

public interface IWorkpageStarter
{
    Workpage startWorkpage(IWorkpageDispatcher dispatcher, IWorkpageContainer container, WorkpageStartInfo startInfo);

    Workpage startWorkpage(IWorkpageDispatcher dispatcher, IWorkpageContainer container, WorkpageStartInfo startInfo,
                           ICreatePageBeanInstance creator);
}
