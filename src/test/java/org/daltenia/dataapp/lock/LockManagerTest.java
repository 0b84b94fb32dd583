/*
 * Checks the lock manager that `LockManager.instance()` returns for the tenant bound to the
 * current thread. Each test binds its own tenant name, so locks do not carry over between tests,
 * and `clearTenant` unbinds it afterwards. A lock is keyed by a type and an id and held by one
 * locker id.
 */
package org.daltenia.dataapp.lock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.daltenia.jsfserver.util.useraccess.DefaultTenantAccess;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class LockManagerTest
{
    @AfterEach
    void clearTenant()
    {
        // Unbinding after each test keeps the tenant from leaking into other tests on the same
        // thread.
        DefaultTenantAccess.clearTenantWithCurrentThread();
    }

    @Test
    void lockConflictUnlock()
    {
        DefaultTenantAccess.associateTenantWithCurrentThread("lockTenantA");
        ILockManager lm = LockManager.instance();

        assertTrue(lm.lock("order", "4711", "user1", "User 1"));
        assertTrue(lm.lock("order", "4711", "user1", "User 1"), "the same locker may lock again");
        assertFalse(lm.lock("order", "4711", "user2", "User 2"));
        // `checkIfLocked` answers for the asking locker: true when someone else holds the lock,
        // false for the holder itself.
        assertTrue(lm.checkIfLocked("order", "4711", "user2"));
        assertFalse(lm.checkIfLocked("order", "4711", "user1"));
        assertThrows(LockException.class, () -> lm.lockWithError("order", "4711", "user2", "User 2"));
        assertEquals("user1", lm.getLockRecord("order", "4711").getLockerId());

        // An unlock by a locker who does not hold the lock is ignored.
        lm.unlock("order", "4711", "user2");
        assertTrue(lm.checkIfLocked("order", "4711", "user2"), "only the locker itself unlocks");
        lm.unlock("order", "4711", "user1");
        assertFalse(lm.checkIfLocked("order", "4711", "user2"));
        assertTrue(lm.lock("order", "4711", "user2", "User 2"));
        // The unlock without a locker id releases the lock whoever holds it, after which this
        // tenant has no lock records left.
        lm.unlock("order", "4711");
        assertTrue(lm.queryLockRecords().isEmpty());
    }

    @Test
    void lockAndWaitGivesUpAfterTimeout()
    {
        DefaultTenantAccess.associateTenantWithCurrentThread("lockTenantB");
        ILockManager lm = LockManager.instance();
        lm.lock("customer", "1", "user1", "User 1");
        // `lockAndWait` throws an Error when the lock is still held by another locker after the
        // given wait of 50.
        assertThrows(Error.class, () -> lm.lockAndWait("customer", "1", "user2", "User 2", 50));
        lm.unlock("customer", "1");
        lm.lockAndWait("customer", "1", "user2", "User 2", 50);
        assertEquals("user2", lm.getLockRecord("customer", "1").getLockerId());
    }

    @Test
    void eachTenantHasItsOwnLocks()
    {
        DefaultTenantAccess.associateTenantWithCurrentThread("lockTenantC");
        ILockManager c = LockManager.instance();
        c.lock("order", "1", "user1", "User 1");
        DefaultTenantAccess.associateTenantWithCurrentThread("lockTenantD");
        ILockManager d = LockManager.instance();
        // Each tenant gets its own manager, so user1's lock on order 1 under tenant C does not
        // block user2 under tenant D.
        assertNotSame(c, d);
        assertTrue(d.lock("order", "1", "user2", "User 2"));
    }
}
