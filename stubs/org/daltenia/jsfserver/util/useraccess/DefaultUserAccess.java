// Stand-in for the framework's default user access: associates a user with the current thread or, at the host's logon, with the current session.
package org.daltenia.jsfserver.util.useraccess;

import org.daltenia.jsfserver.util.HttpSessionAccess;

public class DefaultUserAccess
{
    public static void associateUserWithCurrentThread(String user)
    {
        UserAccessMgr.s_threadUser.set(user);
    }

    public static void clearUserWithCurrentThread()
    {
        UserAccessMgr.s_threadUser.remove();
    }

    /** The host's logon: the user is kept in the current dialog session. */
    public static void associateUserWithCurrentSession(String user)
    {
        HttpSessionAccess.getCurrentDialogSession().setAttribute(UserAccessMgr.SESSION_KEY_USER, user);
    }
}
