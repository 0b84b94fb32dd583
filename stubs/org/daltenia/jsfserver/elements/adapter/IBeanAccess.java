// Plain stand-in for the UI renderer's bean access of adapters.
package org.daltenia.jsfserver.elements.adapter;

public interface IBeanAccess<BEANCLASS>
{
    public BEANCLASS getBean();
}
