/*
 * Column configuration for editing grids: it adds whether a cell's input is enabled (default true)
 * and whether a value-list column uses a combo field instead of a combo box (default false).
 */
package org.daltenia.dataapp.view.app.util;

import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumn;

public class ConfigurationColumnEditor extends ConfigurationColumn
{
    boolean m_enabled = true;

    boolean m_useComboField = false;

    public ConfigurationColumnEditor()
    {
    }

    public boolean isEnabled()
    {
        return m_enabled;
    }

    public void setEnabled(boolean enabled)
    {
        m_enabled = enabled;
    }

    public boolean isUseComboField()
    {
        return m_useComboField;
    }

    public void setUseComboField(boolean useComboField)
    {
        m_useComboField = useComboField;
    }

}
