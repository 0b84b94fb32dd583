package org.daltenia.dataapp.controller.app;

/**
 * Provider that can be set by the using framework -> by default it is
 * initialized to the DefaultFactoryBeanInstanceController
 */
public class ProviderFactoryBeanInstanceController
{
    /**
     * Not final, so setFactory can replace it. Fetch it through instance() each time to see any
     * replacement.
     */
    static IFactoryBeanInstanceController FACTORY = new DefaultFactoryBeanInstanceController();

    public static final IFactoryBeanInstanceController instance()
    {
        return FACTORY;
    }

    public static final void setFactory(IFactoryBeanInstanceController factory)
    {
        // Affects every later instance() call; a null argument is stored as given.
        FACTORY = factory;
    }
}
