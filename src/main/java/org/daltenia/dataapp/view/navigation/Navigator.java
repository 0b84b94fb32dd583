/*
 * Holds one shared INavigator, NavigatorImpl by default; initialize swaps it for every later
 * instance() call.
 */
package org.daltenia.dataapp.view.navigation;

public class Navigator
{
    private static INavigator s_instance = new NavigatorImpl();
    
    public static INavigator instance()
    {
        return s_instance;
    }
    
    public static void initialize( INavigator instance )
    {
        s_instance = instance;
    }
}
