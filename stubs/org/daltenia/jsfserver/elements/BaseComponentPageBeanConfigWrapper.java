// Plain stand-in for the UI renderer's page-bean config item component.
package org.daltenia.jsfserver.elements;

public class BaseComponentPageBeanConfigWrapper extends BaseComponent
{
}
