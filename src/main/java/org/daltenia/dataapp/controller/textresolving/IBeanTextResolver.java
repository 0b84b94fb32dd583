/*
 * Supplies label and description texts for a bean class, or for one of its properties when a
 * property name is also given.
 */
package org.daltenia.dataapp.controller.textresolving;

public interface IBeanTextResolver
{
    // resolving class texts
    public String resolveText(Class beanClass);

    public String resolveDescription(Class beanClass);

    // resolving property texts
    public String resolveText(Class beanClass, String property);

    public String resolveDescription(Class beanClass, String property);
}
