// Stand-in for the data grid's configuration: columns and display flags.
package org.daltenia.ccaddons.pbc.datagridview2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Configuration implements Serializable
{
    List<ConfigurationColumn> m_columns = new ArrayList<>();
    boolean m_withCrossColumnFilter = true;
    boolean m_singleclickexecute;
    String m_gridStyleVariant;
    String m_labelStyleVariant;

    public List<ConfigurationColumn> getColumns()
    {
        return m_columns;
    }

    public boolean isWithCrossColumnFilter()
    {
        return m_withCrossColumnFilter;
    }

    public void setWithCrossColumnFilter(boolean withCrossColumnFilter)
    {
        m_withCrossColumnFilter = withCrossColumnFilter;
    }

    public boolean isSingleclickexecute()
    {
        return m_singleclickexecute;
    }

    public void setSingleclickexecute(boolean singleclickexecute)
    {
        m_singleclickexecute = singleclickexecute;
    }

    public String getGridStyleVariant()
    {
        return m_gridStyleVariant;
    }

    public void setGridStyleVariant(String gridStyleVariant)
    {
        m_gridStyleVariant = gridStyleVariant;
    }

    public String getLabelStyleVariant()
    {
        return m_labelStyleVariant;
    }

    public void setLabelStyleVariant(String labelStyleVariant)
    {
        m_labelStyleVariant = labelStyleVariant;
    }
}
