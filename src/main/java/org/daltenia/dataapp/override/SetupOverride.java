/*
 * Installs the grid overrides: setup registers the custom Util and plugin factory with the grid
 * library, and a flag turns later calls into no-ops.
 */
package org.daltenia.dataapp.override;

import org.daltenia.ccaddons.pbc.datagridview2.Util;
import org.daltenia.ccaddons.pbc.datagridview2.plugins.PluginFactory;

/**
 * Overrides for the UI elements provided by CCAddons projects
 */
public class SetupOverride {
    
    static SetupOverride s_instance = new SetupOverride();
    
    public static SetupOverride instance()
    {
        return s_instance;
    }
    /**
     * Being an instance method, this needs an existing instance to swap in another one. The new
     * instance has its own flag, which starts false, so its setup runs again.
     */
    public void initialize(SetupOverride instance)
    {
        s_instance = instance;
    }
    
    boolean m_setupExecuted = false;
    
    public void setup()
    {
        if (m_setupExecuted)
            return;
        Util.initInstance(new DataGridView2_Util());
        PluginFactory.initialize(new DataGridView2_PluginFactory());
        m_setupExecuted = true;
    }
}
