// Stand-in for the data grid's plug-in contract that supplies discrete (valid) values of a property.
package org.daltenia.ccaddons.pbc.datagridview2.plugins;

import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

@SuppressWarnings("rawtypes")
public interface IPluginDiscreteValues
{
    public boolean checkIfPropertyProvidesDiscreteValues(Class beanClass, String property);

    public ValidValuesBinding findDiscreteValuesForProperty(Class beanClass, String property);
}
