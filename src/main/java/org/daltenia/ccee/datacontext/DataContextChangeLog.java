/*
 * Collects the objects a data context has inserted, changed and removed, so that an
 * IDataContextChangeLogWriter can receive them as one object. The getters hand out the live
 * collections themselves, so callers fill the log by adding to them, and toString prints all four
 * groups, one per line.
 */
package org.daltenia.ccee.datacontext;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class DataContextChangeLog
{
    Set             m_objectsInserted      = new HashSet();

    /**
     * Unlike the inserted and removed sets, the changed lists keep insertion order and duplicates.
     */
    List            m_objectsChanged       = new ArrayList();

    List            m_objectsChangedBefore = new ArrayList();

    Set             m_objectsRemoved       = new HashSet();

    public Set getObjectsInserted()
    {
        return m_objectsInserted;
    }

    public List getObjectsChanged()
    {
        return m_objectsChanged;
    }

    public List getObjectsChangedBefore()
    {
        return m_objectsChangedBefore;
    }

    public Set getObjectsRemoved()
    {
        return m_objectsRemoved;
    }

    public String toString()
    {
        return "Removed: " + m_objectsRemoved.toString() + "\n"
               + "New    : "
               + m_objectsInserted.toString()
               + "\n"
               + "Updated: "
               + m_objectsChanged.toString()
               + "\n"
               + "Before : "
               + m_objectsChangedBefore.toString();
    }
}
