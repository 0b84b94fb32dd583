/*
 * Operations a page uses to drive a data grid in its own bean type. prepare registers the listener
 * that receives events. Selection, update and remove calls take and return beans, and an
 * implementation such as the view-mapping wrapper translates them to and from the objects the grid
 * actually holds.
 */
package org.daltenia.dataapp.view.app.datagridmgmt;

import java.util.Set;

import org.daltenia.dataapp.view.app.BeanDataGridWithEditorConfiguration;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.util.extractapply.IExtractApply;

public interface IDataGridWrapper<BEANCLASS>
{
    public IPageBean getPageBean();
    
    public void prepare(IDataGridListenerWrapper<BEANCLASS> listener);
    
    public void refreshConfiguration(BeanDataGridWithEditorConfiguration gridConfiguration);

    public BEANCLASS getSelectedObject();

    public Set<BEANCLASS> getSelectedObjects();

    public FIXGRIDListBinding getGrid();

    public void updateExisitingItem(BEANCLASS originalObject, BEANCLASS bean);

    public void removeItem(BEANCLASS object);

    public void refreshGrid();

    public boolean checkIfItemIsSelected();

    public IExtractApply getExtractApply();
}
