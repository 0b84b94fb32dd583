package org.daltenia.dataapp.lock;

import java.util.List;

import org.daltenia.dataapp.lock.memory.LockRecord;

/**
 * Base interface for concrete lock manager implementations
 */
public interface ILockManager
{
    /**
     * returns true if the specified lock entry exists already
     * 
     * @param objectType
     * @param objectId
     * @param lockerId
     * @return
     */
    public boolean checkIfLocked(String objectType, String objectId, String lockerId);

    /**
     * locks the object without waiting: if entry already exists false is returned; if entry
     * is created true is returned; if entry already exists for same locker it is replaced
     * 
     * @param objectType
     * @param objectId
     * @param lockerId
     * @param lockerText
     * @return
     */
    public boolean lock(String objectType, String objectId, String lockerId, String lockerText);

    /**
     * locks the object without waiting: if entry already exists exception is thrown; if
     * entry is created method simply returns
     * 
     * @param objectType
     * @param objectId
     * @param lockerId
     * @param lockerText
     */
    public void lockWithError(String objectType, String objectId, String lockerId, String lockerText);

    /**
     * lock object: if lock record exists and is older than timeout value says otherwise the
     * current thread is stoppe for timeout ms to give this a chance of getting back lock
     * and the lock record is overwritten
     * 
     * @param objectType
     * @param objectId
     * @param lockerId
     * @param lockerText
     * @param timeoutInMilliSeconds
     */
    public void lockAndWait(String objectType, String objectId, String lockerId, String lockerText, int timeoutInMilliSeconds);

    /**
     * removes all lockers for object (only there because this can lead to errors: not
     * recommended to be used)
     * 
     * @param objectType
     * @param objectId
     */
    public void unlock(String objectType, String objectId);

    /**
     * removes single locker
     * 
     * @param objectType
     * @param objectId
     * @param lockerId
     */
    public void unlock(String objectType, String objectId, String lockerId);

    /**
     * collects all lock records
     * 
     * @return
     */
    public List<LockRecord> queryLockRecords();

    /**
     * returns one specific lock accord
     * 
     * @param objectType
     * @param objectId
     * @return
     */
    public LockRecord getLockRecord(String objectType, String objectId);

}
