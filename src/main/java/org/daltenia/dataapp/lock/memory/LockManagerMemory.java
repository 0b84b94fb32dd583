/*
 * Keeps object locks in one in-process map keyed by object type and id, each entry a LockRecord
 * naming the locker that holds it. The lock, lockWithError and lockAndWait calls all go through
 * the synchronized lockExecute, which either creates the record or hands back the conflicting one;
 * the unlock calls remove entries. Listeners registered in the constructor drop the locks tied to
 * an HTTP or dialog session when that session closes.
 */
package org.daltenia.dataapp.lock.memory;

import jakarta.servlet.http.HttpSessionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daltenia.dataapp.lock.ILockManager;
import org.daltenia.jsfserver.session.UsageWithoutSessionContext;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.IDialogSessionListener;
import org.daltenia.jsfserver.util.IHttpSessionListener;
import org.daltenia.jsfserver.util.ISessionAbstraction;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * The lock manager using memory and (implicitly) running on the local
 * application server - therefore not suited for use in a clustered environment
 * where a central solution locking database or memory is needed.
 */
public class LockManagerMemory implements ILockManager {

	/**
	 * Pause between attempts in lockAndWait; being public and static, a change affects every
	 * instance.
	 */
	public static int s_waitDurationInMilliseconds = 10;

	/**
	 * Single get, put and remove calls on a Hashtable are synchronized, while check-then-act
	 * sequences rely on the synchronized methods of this class.
	 */
	Map<String, LockRecord> m_lockRecords = new Hashtable<String, LockRecord>();

	public LockManagerMemory() {
		// Without a session context no listeners are registered, so locks go away only through
		// explicit unlock calls.
		if (UsageWithoutSessionContext.isUsedWithoutSessionContext())
			return;
		HttpSessionAccess.addGlobalHttpSessionListener(new IHttpSessionListener() {
			public void reactOnSessionCreated(HttpSessionEvent sessionEvent) {
			}

			public void reactOnSessionClosed(HttpSessionEvent sessionEvent) {
				// The closed session's id is matched against the id each LockRecord captured when
				// it was created.
				removeAllLocksForHttpSession(sessionEvent.getSession().getId());
			}
		});
		HttpSessionAccess.addGlobalDialogSessionListener(new IDialogSessionListener() {

			@Override
			public void reactOnDialogSessionCreated(ISessionAbstraction sessionAbstraction) {
			}

			@Override
			public void reactOnDialogSessionClosed(ISessionAbstraction sessionAbstraction) {
				removeAllLocksForDialogSession(sessionAbstraction.getId());
			}
		});
	}

	/**
	 * checks if object is locked by a different locker
	 */
	@Override
	public boolean checkIfLocked(String objectType, String objectId, String lockerId) {
		String key = buildKey(objectType, objectId);
		LockRecord lr = m_lockRecords.get(key);
		if (lr == null)
			return false;
		// A lock held by the same locker does not count, so a caller can test objects it has
		// locked itself.
		if (ValueManager.checkIfStringsAreEqual(lockerId, lr.getLockerId()))
			return false;
		return true;
	}

	@Override
	public synchronized boolean lock(String objectType, String objectId, String lockerId, String lockerText) {
		// lockExecute returns null on success and the other locker's record on conflict, which is
		// turned into true or false here.
		LockRecord lr = lockExecute(objectType, objectId, lockerId, lockerText);
		if (lr == null)
			return true;
		return false;
	}

	@Override
	public void lockWithError(String objectType, String objectId, String lockerId, String lockerText) {
		LockRecord lr = lockExecute(objectType, objectId, lockerId, lockerText);
		if (lr != null) {
			// The exception carries the blocking record so its message can name the user holding
			// the lock.
			throw new LockExceptionLockManagerMemory(objectType, objectId, lockerId, lockerText, lr);
		}
	}

	@Override
	public void lockAndWait(String objectType, String objectId, String lockerId, String lockerText, int timeoutInMilliSeconds) {
		long start = System.currentTimeMillis();
		do {
			boolean success = lock(objectType, objectId, lockerId, lockerText);
			if (success)
				return;
			try {
				Thread.sleep(s_waitDurationInMilliseconds);
			} catch (InterruptedException ie) {
				Thread.currentThread().interrupt();
				throw new Error("Problem locking object, waiting was interrupted: " + objectType + ", " + objectId);
			} catch (Throwable t) {

			}
			// Elapsed time is checked only after a failed attempt and its sleep; with a 25 ms
			// timeout and 10 ms wait, attempts run near 0, 10 and 20 ms and the error comes once
			// about 30 ms have passed.
			int diff = (int) (System.currentTimeMillis() - start);
			if (diff > timeoutInMilliSeconds)
				throw new Error("Problem locking object, the object is locked and not freed up: " + objectType + ", "
						+ objectId);
		} while (true);
	}

	@Override
	public void unlock(String objectType, String objectId) {
		String key = buildKey(objectType, objectId);
		// Removes the lock whoever holds it, unlike the overload that checks the locker id.
		m_lockRecords.remove(key);
	}

	@Override
	public synchronized void unlock(String objectType, String objectId, String lockerId) {
		String key = buildKey(objectType, objectId);
		LockRecord lr = m_lockRecords.get(key);
		if (lr != null) {
			// Only the holder may release; a call with another locker id leaves the lock in place.
			if (ValueManager.checkIfStringsAreEqual(lockerId, lr.getLockerId())) {
				m_lockRecords.remove(key);
			}
		}
	}

	@Override
	public List<LockRecord> queryLockRecords() {
		List<LockRecord> result = new ArrayList<LockRecord>();
		// Iterates over a copy of the keys; an entry removed after the copy reads back as null and
		// is skipped.
		Set<String> keys = new HashSet<String>(m_lockRecords.keySet());
		for (String key : keys) {
			LockRecord lr = m_lockRecords.get(key);
			if (lr != null)
				result.add(lr);
		}
		// Ordered by object type, then object id, through LockRecord.compareTo.
		Collections.sort(result);
		return result;
	}

	@Override
	public LockRecord getLockRecord(String objectType, String objectId) {
		String key = buildKey(objectType, objectId);
		return m_lockRecords.get(key);
	}

	/**
	 * Returns null when the caller now holds the lock, or the existing record when another locker
	 * holds it.
	 */
	protected synchronized LockRecord lockExecute(String objectType, String objectId, String lockerId, String lockerText) {
		String key = buildKey(objectType, objectId);
		LockRecord lr = m_lockRecords.get(key);
		// existing lock with other locker?
		if (lr != null) {
			if (!ValueManager.checkIfStringsAreEqual(lockerId, lr.getLockerId())) {
				return lr;
			}
		}
		// we got a good situation, object is not locked now or lock is there
		// from the same locker (in which case we simply do nothing)
		if (lr == null) {
			// A repeated lock by the same locker keeps the first record, so its text, start time
			// and session ids stay unchanged.
			m_lockRecords.put(key, new LockRecord(objectType, objectId, lockerId, lockerText));
		}
		return null;
	}

	protected void removeAllLocksForHttpSession(String id) {
		// Same copy-and-recheck pattern as queryLockRecords, run from the session listener.
		Set<String> keys = new HashSet<String>(m_lockRecords.keySet());
		for (String key : keys) {
			LockRecord lr = m_lockRecords.get(key);
			if (lr != null) {
				if (ValueManager.checkIfStringsAreEqual(id, lr.getHttpSessionId())) {
					m_lockRecords.remove(key);
				}
			}
		}
	}

	protected void removeAllLocksForDialogSession(String id) {
		Set<String> keys = new HashSet<String>(m_lockRecords.keySet());
		for (String key : keys) {
			LockRecord lr = m_lockRecords.get(key);
			if (lr != null) {
				if (ValueManager.checkIfStringsAreEqual(id, lr.getDialogSessionId())) {
					m_lockRecords.remove(key);
				}
			}
		}
	}

	private String buildKey(String objectType, String objectId) {
		// For example ("Order", "17") gives the key "Order/17".
		return objectType + "/" + objectId;
	}
}
