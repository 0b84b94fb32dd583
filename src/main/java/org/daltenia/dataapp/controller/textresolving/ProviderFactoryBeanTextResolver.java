/*
 * Holds the process-wide text-resolver factory in a static field, starting with
 * DefaultFactoryBeanTextResolver; setFactory replaces it for all later instance() calls.
 */
package org.daltenia.dataapp.controller.textresolving;

public class ProviderFactoryBeanTextResolver
{
    static IFactoryBeanTextResolver FACTORY = new DefaultFactoryBeanTextResolver();

    public static final IFactoryBeanTextResolver instance()
    {
        return FACTORY;
    }

    public static final void setFactory(IFactoryBeanTextResolver factory)
    {
        FACTORY = factory;
    }
}
