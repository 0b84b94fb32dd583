// Stand-in for the framework's current-user access: the user associated with the thread, else the one logged on in the current session, else a settable default.
package org.daltenia.jsfserver.util.useraccess;

import org.daltenia.jsfserver.util.HttpSessionAccess;

public class UserAccessMgr
{
    static final String SESSION_KEY_USER = UserAccessMgr.class.getName() + ".user";

    static ThreadLocal<String> s_threadUser = new ThreadLocal<String>();
    static String s_defaultUser = null;

    public static String getCurrentUser()
    {
        String result = s_threadUser.get();
        if (result == null && HttpSessionAccess.checkIfRunningInUIThread())
            result = (String) HttpSessionAccess.getCurrentDialogSession().getAttribute(SESSION_KEY_USER);
        if (result == null)
            result = s_defaultUser;
        return result;
    }

    public static void setDefaultUser(String user)
    {
        s_defaultUser = user;
    }
}
