/*
 * Exception raised when an object cannot be locked because another locker holds it; its message
 * names the object and the user stored in the blocking lock record.
 */
package org.daltenia.dataapp.lock.memory;

import org.daltenia.dataapp.lock.LockException;
import org.daltenia.dataapp.meta.logic.controllers.i18n.I18N_daltenia_dataapp;

public class LockExceptionLockManagerMemory extends LockException {
	
	/**
	 * Record of the lock that blocked the request, so it describes the current holder rather than
	 * the caller.
	 */
	LockRecord m_lockRecord;

	public LockExceptionLockManagerMemory(String objectType, String objectId, String lockerId, String lockerText, LockRecord lockRecord) {
		super(objectType, objectId, lockerId, lockerText);
		m_lockRecord = lockRecord;
	}

	public String getLocalizedMessage() {
		return I18N_daltenia_dataapp.txt("MESSAGE.objectLocked", m_objectType, m_objectId, m_lockRecord.getUserId());
	}
}
