// Plain stand-in for the UI renderer's tag of a page-bean wrapping component.
package org.daltenia.jsfserver.elements;

public abstract class BaseComponentTagPageBeanWrapper
{
    protected abstract String getPageBeanClassName();
}
