// Stand-in for the framework's current-user access: the user associated with the thread, else a settable default.
package org.daltenia.jsfserver.util.useraccess;

public class UserAccessMgr
{
    static ThreadLocal<String> s_threadUser = new ThreadLocal<String>();
    static String s_defaultUser = null;

    public static String getCurrentUser()
    {
        String result = s_threadUser.get();
        if (result == null)
            result = s_defaultUser;
        return result;
    }

    public static void setDefaultUser(String user)
    {
        s_defaultUser = user;
    }
}
