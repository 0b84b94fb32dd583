// Plain stand-in for the workplace host's callback giving a page bean its workpage dispatcher.
package org.daltenia.workplace;

public interface IWorkpageAwarePageBean
{
    void setWorkpageDispatcher(IWorkpageDispatcher dispatcher);
}
