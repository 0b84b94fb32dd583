// Plain stand-in for the UI renderer's tag of a page-bean config item component.
package org.daltenia.jsfserver.elements;

public abstract class BaseComponentTagPageBeanConfigWrapper
{
    protected abstract String getConfigType();
}
