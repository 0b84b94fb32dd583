// Stand-in for the data grid's default discrete values plug-in: no property has discrete values.
package org.daltenia.ccaddons.pbc.datagridview2.plugins;

import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

@SuppressWarnings("rawtypes")
public class DefaultPluginDiscreteValues implements IPluginDiscreteValues
{
    @Override
    public boolean checkIfPropertyProvidesDiscreteValues(Class beanClass, String property)
    {
        return false;
    }

    @Override
    public ValidValuesBinding findDiscreteValuesForProperty(Class beanClass, String property)
    {
        return null;
    }
}
