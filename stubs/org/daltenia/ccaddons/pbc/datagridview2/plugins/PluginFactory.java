// Stand-in for the data grid's plug-in factory; the instance can be replaced (SetupOverride installs the project's one).
package org.daltenia.ccaddons.pbc.datagridview2.plugins;

public class PluginFactory
{
    static PluginFactory s_instance = new PluginFactory();

    public static PluginFactory instance()
    {
        return s_instance;
    }

    public static void initialize(PluginFactory instance)
    {
        s_instance = instance;
    }

    public IPluginDiscreteValues instanceDiscreteValues()
    {
        return new DefaultPluginDiscreteValues();
    }
}
