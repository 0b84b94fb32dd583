/*
 * Gives each tenant its own ILockManager, created lazily by reflection from a configurable class
 * and cached in a map keyed by the current tenant. initialize only affects tenants whose manager
 * has not been created yet, because cached managers are never replaced.
 */
package org.daltenia.dataapp.lock;

import java.util.Hashtable;
import java.util.Map;

import org.daltenia.dataapp.lock.memory.LockManagerMemory;
import org.daltenia.jsfserver.util.useraccess.TenantAccessMgr;

/**
 * single helper for comfortable access of ...LockManager single classes
 */
public class LockManager
{
    /**
     * Must implement ILockManager and have a public no-argument constructor, or creation fails
     * with an Error.
     */
    static Class s_lockManagerClass = LockManagerMemory.class;

    static Map<String, ILockManager> s_lockManagersByTenant = new Hashtable<>();

    public static void initialize(Class lockManagerClass)
    {
        s_lockManagerClass = lockManagerClass;
    }

    public static ILockManager instance()
    {
        String tenant = TenantAccessMgr.getCurrentTenant();
        // Hashtable rejects null keys, so a null current tenant throws NullPointerException here.
        ILockManager result = s_lockManagersByTenant.get(tenant);
        if (result == null)
        {
            // The re-check under the lock ensures only one manager is created and stored per
            // tenant when threads race.
            synchronized (s_lockManagersByTenant)
            {
                result = s_lockManagersByTenant.get(tenant);
                if (result == null)
                {
                    result = createLockManagerInstance(tenant);
                    s_lockManagersByTenant.put(tenant, result);
                }
            }
        }
        return result;
    }

    private static ILockManager createLockManagerInstance(String tenant)
    {
        try
        {
            return (ILockManager) s_lockManagerClass.getConstructor().newInstance();
        }
        catch (Throwable t)
        {
            // Wraps reflection failures, including a ClassCastException from a class that does not
            // implement ILockManager.
            throw new Error("Problem creating an instance of: " + s_lockManagerClass, t);
        }
    }

}
