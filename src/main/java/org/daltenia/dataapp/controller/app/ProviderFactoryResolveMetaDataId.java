package org.daltenia.dataapp.controller.app;

import org.daltenia.dataapp.logic.resolve.IResolveMetaIds;

/**
 * Provider that can be set by the using framework -> by default it is
 * initialized to the default resolver implementation
 */
public class ProviderFactoryResolveMetaDataId
{
    /**
     * Not final, so setFactory can replace it. Fetch it through instance() each time to see any
     * replacement.
     */
    static IResolveMetaIds FACTORY = new DefaultResolveMetaIds();

    public static final IResolveMetaIds instance()
    {
        return FACTORY;
    }

    public static final void setFactory(IResolveMetaIds factory)
    {
        // Affects every later instance() call; a null argument is stored as given.
        FACTORY = factory;
    }
}
