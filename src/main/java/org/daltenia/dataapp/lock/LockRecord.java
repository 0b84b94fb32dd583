/*
 * Describes one lock held on an object named by type and id, with the locker's id and text. The
 * constructor stamps the start time and captures the current user and the current HTTP and dialog
 * session ids; records order by object type and id alone.
 */
package org.daltenia.dataapp.lock;

import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.useraccess.UserAccessMgr;

public class LockRecord implements Comparable<LockRecord>
{
    String m_objectType;

    String m_objectId;

    String m_lockerId;

    String m_lockerText;

    String m_userId;

    String m_httpSessionId;

    String m_dialogSessionId;

    /**
     * Milliseconds since the epoch from System.currentTimeMillis, kept as a double.
     */
    double m_lockStarted;

    public LockRecord(String objectType, String objectId, String lockerId, String lockerText)
    {
        m_objectType = objectType;
        m_objectId = objectId;
        m_lockerId = lockerId;
        m_lockerText = lockerText;
        m_lockStarted = System.currentTimeMillis();

        m_userId = UserAccessMgr.getCurrentUser();
        // Session lookups are wrapped so a record can still be built outside a request; any
        // Throwable leaves that id null.
        try
        {
            m_httpSessionId = HttpSessionAccess.getCurrentHttpSession().getId();
        }
        catch (Throwable t)
        {
            // no current http session: id stays null
        }
        try
        {
            m_dialogSessionId = HttpSessionAccess.getCurrentDialogSession().getId();
        }
        catch (Throwable t)
        {
            // no current dialog session: id stays null
        }
    }

    @Override
    public int compareTo(LockRecord o)
    {
        // Type and id are joined with a separator, so locks on the same object compare equal
        // whoever holds them; "doc||7" sorts before "doc||8".
        String s1 = m_objectType + "||" + m_objectId;
        String s2 = o.m_objectType + "||" + o.m_objectId;
        return s1.compareTo(s2);
    }

    public String getObjectType()
    {
        return m_objectType;
    }

    public String getObjectId()
    {
        return m_objectId;
    }

    public String getLockerId()
    {
        return m_lockerId;
    }

    public String getLockerText()
    {
        return m_lockerText;
    }

    public String getUserId()
    {
        return m_userId;
    }

    public String getHttpSessionId()
    {
        return m_httpSessionId;
    }

    public String getDialogSessionId()
    {
        return m_dialogSessionId;
    }

    public double getLockStarted()
    {
        return m_lockStarted;
    }

}
