// Stand-in for the framework's default user access: associates a user with the current thread.
package org.daltenia.jsfserver.util.useraccess;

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
}
