/*
 * Decides whether a bean property of a referenced entity class can be edited through its own
 * editor page. The editor page bean class name comes from the BCIRuntime metadata, and the current
 * user must be authorized to start that page. The logic sits in a replaceable static singleton, so
 * initialize can install a subclass before callers use instance().
 */
package org.daltenia.dataapp.logic.navigation;

import org.daltenia.dataapp.logic.authority.ARCCStartPage;
import org.daltenia.dataapp.logic.authorization.AuthorizationManager;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.util.DataAppUtil;

public class NavigatorLogic
{
    private static NavigatorLogic s_instance = new NavigatorLogic();

    static public NavigatorLogic instance()
    {
        return s_instance;
    }

    static public void initialize( NavigatorLogic instance )
    {
        s_instance = instance;
    }

    public String findEditorPageBeanClassNameForBeanProperty( Class refEntityClass, String property )
    {
        return BCIRuntime.instance().findEditorPageBeanClassNameForBeanProperty( refEntityClass, property );
    }

    public boolean checkIfValidValuesEditorIsAvailable( Class refEntityClass, String property )
    {
        String editorClassName = BCIRuntime.instance().findEditorPageBeanClassNameForBeanProperty( refEntityClass, property );
        // Both conditions must hold, and a null class name returns false before authorization is
        // asked. The check goes through instance() rather than this, so the object installed by
        // initialize gives the answer.
        if ( editorClassName != null && instance().checkIfAuthorizedToStartPage( editorClassName ) )
        {
            return true;
        }
        return false;
    }

    public boolean checkIfAuthorizedToStartPage( String editorClassName )
    {
        String pageBeanName = DataAppUtil.deriveSimpleClassName( editorClassName );
        ARCCStartPage ar = new ARCCStartPage()
                .setPageBeanName( pageBeanName );
        return AuthorizationManager.instance().checkIfUserIsAuthorized( ar );
    }
}
