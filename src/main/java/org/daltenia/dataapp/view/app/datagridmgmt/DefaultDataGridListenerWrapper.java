/*
 * No-op IDataGridListenerWrapper. The event callbacks do nothing, both property checks answer
 * false, and the lookups return null. Callers can pass it to prepare as is, or subclass it and
 * override only the callbacks they need.
 */
package org.daltenia.dataapp.view.app.datagridmgmt;

import java.util.List;

import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

public class DefaultDataGridListenerWrapper<BEANCLASS> implements IDataGridListenerWrapper<BEANCLASS>
{

    @Override
    public void reactOnBeanSelected(BEANCLASS bean)
    {
        
    }

    @Override
    public void reactOnBeanToBeShown(BEANCLASS bean)
    {
        
    }

    @Override
    public void reactOnGridDataRefreshed()
    {
        
    }

    @Override
    public boolean checkIfPropertyProvidesDiscreteValues(String property)
    {
       return false;
    }

    @Override
    public ValidValuesBinding findDiscreteValuesForProperty(String property)
    {
        return null;
    }
    
    
    @Override
    public String calculateDisplayText(Object object, String propertyName,
            Object propertyValue)
    {
        return null;
    }

    @Override
    public boolean checkIfPropertyProvidesDisplayTextConversion(
            String property)
    {
       return false;
    }

    @Override
    public List<BEANCLASS> readObjectsOnGridFilterUpdated(Object[] conditions)
    {
        // Returns null rather than an empty list.
        return null;
    }
    
    
    
}
