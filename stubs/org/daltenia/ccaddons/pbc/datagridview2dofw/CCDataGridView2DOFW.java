// Stand-in for the data grid that reads its objects through the persistence layer (real work):
// bean class, additional conditions, preset filters, sort and dyn SQL add-on; rows via DOFWSql.
package org.daltenia.ccaddons.pbc.datagridview2dofw;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.ccaddons.pbc.datagridview2.CCDataGridView2;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;

public class CCDataGridView2DOFW<T> extends CCDataGridView2<T>
{
    public interface IListener<T> extends CCDataGridView2.IListener<T>
    {
        /** Objects for the conditions; null: the grid queries the database itself. */
        public List<T> readObjectsOnGridFilterUpdated(Object[] conditions);

        /** Objects shown above the queried ones; null for none. */
        public List<T> getAdditionalObjectsToBeAddedAtTopAfterFill();
    }

    public static class DefaultListener<T> extends CCDataGridView2.DefaultListener<T> implements IListener<T>
    {
        @Override
        public List<T> readObjectsOnGridFilterUpdated(Object[] conditions)
        {
            return null;
        }

        @Override
        public List<T> getAdditionalObjectsToBeAddedAtTopAfterFill()
        {
            return null;
        }
    }

    /** Listener that leaves reading to the grid and is meant to pass the events on. */
    public static class DelegationListener<T> extends DefaultListener<T>
    {
    }

    IListener<T> m_dofwListener = new DefaultListener<T>();
    Object[] m_additionalConditionsColVals;
    Object[] m_orderBy;
    String m_dynSqlAddon;
    Map<String, String> m_presetFilterValues = new LinkedHashMap<String, String>();
    int m_refreshSuspended;

    public CCDataGridView2DOFW(Class<T> dataClass)
    {
        super(dataClass);
    }

    public void prepare(IListener<T> listener)
    {
        m_dofwListener = listener != null ? listener : new DefaultListener<T>();
        m_listener = m_dofwListener;
    }

    public void setAdditionalConditionsColVals(Object[] colVals)
    {
        m_additionalConditionsColVals = colVals;
    }

    public void setOrderBy(Object[] orderBy)
    {
        m_orderBy = orderBy;
    }

    public String getDynSqlAddon()
    {
        return m_dynSqlAddon;
    }

    public void addPresetFilterValue(String property, String value)
    {
        m_presetFilterValues.put(property, value);
    }

    /** Runs the operation with refreshing held back, then refreshes once. */
    public void runAndThenRefresh(Runnable r)
    {
        m_refreshSuspended++;
        try
        {
            r.run();
        }
        finally
        {
            m_refreshSuspended--;
        }
        refreshGrid();
    }

    /** Reads the objects for the current conditions (listener first, else DOFWSql) and shows them. */
    public void refreshGrid()
    {
        if (m_refreshSuspended > 0)
            return;
        Object[] colVals = buildConditions();
        // The listener gets the conditions with the sort appended after "ORDER BY".
        List<Object> conditions = new ArrayList<Object>();
        if (colVals != null)
            conditions.addAll(Arrays.asList(colVals));
        if (m_orderBy != null && m_orderBy.length > 0)
        {
            conditions.add("ORDER BY");
            conditions.addAll(Arrays.asList(m_orderBy));
        }
        List<T> objects = m_dofwListener.readObjectsOnGridFilterUpdated(conditions.toArray());
        if (objects == null)
            objects = DOFWSql.query(m_dataClass, colVals, m_orderBy);
        List<T> atTop = m_dofwListener.getAdditionalObjectsToBeAddedAtTopAfterFill();
        if (atTop != null && !atTop.isEmpty())
        {
            List<T> all = new ArrayList<T>(atTop);
            for (T o : objects)
                if (!all.contains(o))
                    all.add(o);
            objects = all;
        }
        refreshData(objects);
    }

    /** Additional conditions AND-ed with the preset filters (text columns: prefix match, "*" as wildcard). */
    protected Object[] buildConditions()
    {
        List<String> filter = new ArrayList<String>();
        for (Map.Entry<String, String> e : m_presetFilterValues.entrySet())
        {
            if (e.getValue() == null || e.getValue().isEmpty())
                continue;
            if (!filter.isEmpty())
                filter.add("AND");
            filter.add(e.getKey());
            if (DOFWRepository.getProperty(m_dataClass, e.getKey()).getType() == String.class)
            {
                filter.add("LIKE");
                String v = e.getValue().replace('*', '%');
                filter.add(v.endsWith("%") ? v : v + "%");
            }
            else
            {
                filter.add("=");
                filter.add(e.getValue());
            }
        }
        boolean withAdditional = m_additionalConditionsColVals != null && m_additionalConditionsColVals.length > 0;
        if (filter.isEmpty())
            return withAdditional ? m_additionalConditionsColVals : null;
        Object[] filterObjects = DOFWUtils.transferQueryStringIntoDOFWQueryObjects(m_dataClass.getName(), filter.toArray(new String[0]));
        if (!withAdditional)
            return filterObjects;
        List<Object> result = new ArrayList<Object>();
        result.add("(");
        result.addAll(Arrays.asList(m_additionalConditionsColVals));
        result.add(")");
        result.add("AND");
        result.addAll(Arrays.asList(filterObjects));
        return result.toArray();
    }
}
