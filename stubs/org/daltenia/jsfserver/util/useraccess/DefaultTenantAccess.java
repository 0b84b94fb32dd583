// Stand-in for the framework's default tenant access: associates a tenant with the current thread or HTTP session.
package org.daltenia.jsfserver.util.useraccess;

import jakarta.servlet.http.HttpSession;

public class DefaultTenantAccess
{
    /**
     * Kept in the current HTTP session; without a request on this thread it is kept for the thread.
     */
    public static void associateTenantWithCurrentSession(String tenant)
    {
        HttpSession session = TenantAccessMgr.findCurrentHttpSession(true);
        if (session != null)
            session.setAttribute(TenantAccessMgr.SESSION_KEY_TENANT, tenant);
        else
            TenantAccessMgr.s_threadTenant.set(tenant);
    }

    public static void associateTenantWithCurrentThread(String tenant)
    {
        TenantAccessMgr.s_threadTenant.set(tenant);
    }

    public static void clearTenantWithCurrentThread()
    {
        TenantAccessMgr.s_threadTenant.remove();
    }
}
