/*
 * Unchecked exception that records the object type, object id, locker id and locker text of a
 * detected lock, and also counts as an IValidationException. It is abstract, so only subclasses
 * are thrown. getMessage joins the four fields, and toString returns that message without the
 * class name.
 */
package org.daltenia.dataapp.lock;

import org.daltenia.dataapp.logic.validation.IValidationException;

/**
 * To be thrown when lock was detected
 */
public abstract class LockException extends RuntimeException implements IValidationException
{
    protected String m_objectType;
    protected String m_objectId;
    protected String m_lockerId;
    protected String m_lockerText;

    public LockException(String objectType, String objectId, String lockerId, String lockerText)
    {
        m_objectType = objectType;
        m_objectId = objectId;
        m_lockerId = lockerId;
        m_lockerText = lockerText;
    }

    @Override
    public String toString()
    {
        return getMessage();
    }

    @Override
    public String getMessage()
    {
        return "Object is locked: " + m_objectType + ", " + m_objectId + ", " + m_lockerId + ", " + m_lockerText;
    }

}
