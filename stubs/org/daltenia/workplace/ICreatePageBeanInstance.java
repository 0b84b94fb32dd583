// Plain stand-in for the workplace host's page bean factory callback.
package org.daltenia.workplace;

import java.io.Serializable;

import org.daltenia.jsfserver.pagebean.IPageBean;

public interface ICreatePageBeanInstance extends Serializable
{
    IPageBean createInstance(String pageBeanName, IWorkpageDispatcher dispatcher);
}
