// Stand-in for the framework's current-tenant access: the tenant of the thread, else of the HTTP session, else a settable default.
package org.daltenia.jsfserver.util.useraccess;

import jakarta.servlet.http.HttpSession;

import org.daltenia.jsfserver.util.HttpSessionAccess;

public class TenantAccessMgr
{
    static final String SESSION_KEY_TENANT = TenantAccessMgr.class.getName() + ".tenant";

    static ThreadLocal<String> s_threadTenant = new ThreadLocal<String>();
    static String s_defaultTenant = "undefined";

    public static String getCurrentTenant()
    {
        String result = s_threadTenant.get();
        if (result == null)
        {
            HttpSession session = findCurrentHttpSession(false);
            if (session != null)
                result = (String) session.getAttribute(SESSION_KEY_TENANT);
        }
        if (result == null)
            result = s_defaultTenant;
        return result;
    }

    public static void setDefaultTenant(String tenant)
    {
        s_defaultTenant = tenant;
    }

    static HttpSession findCurrentHttpSession(boolean create)
    {
        try
        {
            return HttpSessionAccess.getCurrentRequest().getSession(create);
        }
        catch (IllegalStateException e)
        {
            return null; // no request on this thread
        }
    }
}
