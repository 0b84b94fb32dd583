/*
 * Hands out a general text resolver or one chosen per bean class.
 */
package org.daltenia.dataapp.controller.textresolving;

public interface IFactoryBeanTextResolver
{
    public IBeanTextResolver getTextResolver();

    public IBeanTextResolver getTextResolver(Class<?> beanclass);
}
