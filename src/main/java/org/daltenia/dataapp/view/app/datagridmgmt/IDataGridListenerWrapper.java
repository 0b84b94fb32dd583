/*
 * Callbacks through which a data grid wrapper reports selection, showing a bean and data refresh
 * using the caller's bean type. The wrapper also asks per property for discrete values and display
 * text. In the view-mapping wrapper, the bean callbacks receive objects already converted and
 * reread from the database.
 */
package org.daltenia.dataapp.view.app.datagridmgmt;

import java.util.List;

import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

public interface IDataGridListenerWrapper<BEANCLASS>
{
    public void reactOnBeanSelected(BEANCLASS bean);
    
    public void reactOnBeanToBeShown(BEANCLASS bean);
    
    public void reactOnGridDataRefreshed();
    
    public boolean checkIfPropertyProvidesDiscreteValues(String property);
    
    public ValidValuesBinding findDiscreteValuesForProperty(String property);
    
    public boolean checkIfPropertyProvidesDisplayTextConversion(String property);
    
    public String calculateDisplayText(Object object, String propertyName, Object propertyValue);
    
    /**
     * This method is deprecated - use it only when you really need it!
     */
    @Deprecated
    public List<BEANCLASS> readObjectsOnGridFilterUpdated(Object[] conditions);
}
