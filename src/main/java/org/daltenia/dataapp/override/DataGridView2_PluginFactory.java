/*
 * Makes the grid plugin factory hand out the repository-aware discrete-values plugin; all other
 * plugins still come from the base factory.
 */
package org.daltenia.dataapp.override;

import org.daltenia.ccaddons.pbc.datagridview2.plugins.IPluginDiscreteValues;
import org.daltenia.ccaddons.pbc.datagridview2.plugins.PluginFactory;

public class DataGridView2_PluginFactory extends PluginFactory{

    public IPluginDiscreteValues instanceDiscreteValues()
    {
        return new DataGridView2_PluginDiscreteValues();
    }

}
