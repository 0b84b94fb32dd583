package org.daltenia.dataapp.controller.textresolving;

import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Derives texts from names alone, applying ValueManager.toUpperCaseText to the class's simple name
 * or to the property name, with each description equal to its text.
 */
public class DummyBeanTextResolver implements IBeanTextResolver
{
    @Override
    public String resolveText(Class beanClass)
    {
        return ValueManager.toUpperCaseText(beanClass.getSimpleName());
    }

    @Override
    public String resolveDescription(Class beanClass)
    {
        // default handling => label = description
        return resolveText(beanClass);
    }

    @Override
    public String resolveText(Class beanClass, String property)
    {
        return ValueManager.toUpperCaseText(property);
    }

    @Override
    public String resolveDescription(Class beanClass, String property)
    {
        // default handling => label = description
        return resolveText(beanClass, property);
    }

}
