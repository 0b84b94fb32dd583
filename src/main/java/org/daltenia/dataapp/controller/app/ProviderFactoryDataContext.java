package org.daltenia.dataapp.controller.app;

import org.daltenia.dataapp.logic.resolve.ICreateInstanceDataContext;

/**
 * Provider that can be set by the using framework -> by default it is
 * initialized to the DefaultFactoryDataContext
 */
public class ProviderFactoryDataContext
{
    /**
     * Not final, so setFactory can replace it. Fetch it through instance() each time to see any
     * replacement.
     */
    static ICreateInstanceDataContext FACTORY = new DefaultFactoryDataContext();

    public static final ICreateInstanceDataContext instance()
    {
        return FACTORY;
    }

    public static final void setFactory(ICreateInstanceDataContext factory)
    {
        // Affects every later instance() call; a null argument is stored as given.
        FACTORY = factory;
    }
}
