/*
 * No-op ILockManager: every lock call reports success or silently returns, checkIfLocked reports
 * nothing locked, unlocks do nothing and queries find no records. It can be installed with
 * LockManager.initialize(LockManagerNeverLock.class); its implicit public no-argument constructor
 * satisfies the reflective creation there.
 */
package org.daltenia.dataapp.lock;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.lock.memory.LockRecord;

/**
 * Lock management with "never really lock" to be used if services should be tested without
 * issues because of locks.
 */
public class LockManagerNeverLock implements ILockManager
{

    @Override
    public boolean checkIfLocked(String objectType, String objectId, String lockerId)
    {
        return false;
    }

    @Override
    public boolean lock(String objectType, String objectId, String lockerId, String lockerText)
    {
        return true;
    }

    @Override
    public void lockWithError(String objectType, String objectId, String lockerId, String lockerText)
    {
    }

    @Override
    public void lockAndWait(String objectType, String objectId, String lockerId, String lockerText, int timeoutInMilliSeconds)
    {
    }

    @Override
    public void unlock(String objectType, String objectId)
    {
    }

    @Override
    public void unlock(String objectType, String objectId, String lockerId)
    {
    }

    @Override
    public List<LockRecord> queryLockRecords()
    {
        // A new mutable list each call, so callers may modify it.
        return new ArrayList<LockRecord>();
    }

    @Override
    public LockRecord getLockRecord(String objectType, String objectId)
    {
        // Callers must handle null, the same result as for an object nobody has locked.
        return null;
    }

}
