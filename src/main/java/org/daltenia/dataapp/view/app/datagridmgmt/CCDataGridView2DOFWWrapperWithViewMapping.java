/*
 * Lets callers work with BEANCLASS objects while the underlying CCDataGridView2DOFW grid shows
 * VIEWCLASS objects. Grid events reach ListenerWrapper, which turns each view object into its
 * class bean and hands it to the IDataGridListenerWrapper given in prepare; property display-text
 * and discrete-value queries pass through unchanged. Two maps pair each class bean with its view
 * bean, so repeated transfers reuse the same objects until refreshGrid clears them, and every
 * transfer rereads the object from the database. m_listener stays null until prepare sets it, so
 * grid callbacks that forward to it need prepare to have run first.
 */
package org.daltenia.dataapp.view.app.datagridmgmt;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccaddons.pbc.datagridview2dofw.CCDataGridView2DOFW;
import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.db.dofw.DOFWSql;
import org.daltenia.dataapp.DataApp;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditorConfiguration;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.util.extractapply.IExtractApply;
import org.daltenia.util.valuemgmt.PojoManager;

public class CCDataGridView2DOFWWrapperWithViewMapping<BEANCLASS, VIEWCLASS> implements IDataGridWrapper<BEANCLASS>, ICCEEConstants
{
    /**
     * Runs DataApp startup once, when this class is initialized and before any instance is built.
     */
    static
    {
        new DataApp().startUp();
    }

    Class                                          m_beanClass;
    Class                                          m_viewClass;
    CCDataGridView2DOFW<VIEWCLASS>                 m_dataGridDOFW;
    /**
     * Inner, non-static class, so it can reach the enclosing wrapper's m_listener and its transfer
     * methods; row events pass class beans on, while property queries pass through untouched.
     */
    public class ListenerWrapper extends CCDataGridView2DOFW.DelegationListener<VIEWCLASS>
    {
        public void reactOnGridExecute(VIEWCLASS viewBean)
        {
            // The conversion also rereads the bean from the database and records the bean/view
            // pair, so a later update or remove for this bean finds its grid row.
            BEANCLASS classBean = transferViewBeanIntoClassBean(viewBean);
            m_listener.reactOnBeanToBeShown(classBean);
        }

        public void reactOnGridSelect(VIEWCLASS viewBean)
        {
            BEANCLASS classBean = transferViewBeanIntoClassBean(viewBean);
            m_listener.reactOnBeanSelected(classBean);
        }

        public void reactOnGridDataRefreshed()
        {
            m_listener.reactOnGridDataRefreshed();
        }
        
        @Override
        public boolean checkIfPropertyProvidesDisplayTextConversion(
                String property)
        {
           return m_listener.checkIfPropertyProvidesDisplayTextConversion(property);
        }
        
        @Override
        public String calculateDisplayText(Object object, String propertyName,
                Object propertyValue)
        {
            return m_listener.calculateDisplayText(object, propertyName, propertyValue);
        }

        @Override 
        public boolean checkIfPropertyProvidesDiscreteValues(String property)
        {
            return m_listener.checkIfPropertyProvidesDiscreteValues(property);
        }

        @Override
        public ValidValuesBinding findDiscreteValuesForProperty(String property)
        {
            return m_listener.findDiscreteValuesForProperty(property);
        }


    }
    /**
     * Mirror maps: every transfer puts into both, and refreshGrid clears both. Lookups depend on
     * the equals and hashCode of the bean and view classes.
     */
    Map<BEANCLASS, VIEWCLASS>                       m_referencesBean2View = new HashMap<BEANCLASS, VIEWCLASS>();
    Map<VIEWCLASS, BEANCLASS>                       m_referencesView2Bean = new HashMap<VIEWCLASS, BEANCLASS>();

    IDataGridListenerWrapper<BEANCLASS>             m_listener;

    CCDataGridView2DOFWWrapperWithViewMapping<BEANCLASS, VIEWCLASS>.ListenerWrapper   m_dataGridDOFWListener;

    /**
     * The listener is built before the grid. Both come from overridable factory methods called
     * here, so a subclass override runs before that subclass's own field initializers.
     */
    public CCDataGridView2DOFWWrapperWithViewMapping(Class beanClass, Class viewClass)
    {
        m_beanClass = beanClass;
        m_viewClass = viewClass;
        m_dataGridDOFWListener = createDataGridListener();
        m_dataGridDOFW = createDataGridForView();
    }
    
    @Override
    public IPageBean getPageBean()
    {
        return m_dataGridDOFW;
    }

    public void prepare(IDataGridListenerWrapper<BEANCLASS> listener)
    {
        // The listener is stored before the grid is prepared, so callbacks fired while preparing
        // already have a target.
        m_listener = listener;
        m_dataGridDOFW.prepare(m_dataGridDOFWListener);
    }

    public void refreshConfiguration(BeanDataGridWithEditorConfiguration gridConfiguration)
    {
        m_dataGridDOFW.refreshConfiguration(gridConfiguration);
    }

    public BEANCLASS getSelectedObject()
    {
        VIEWCLASS viewBean = m_dataGridDOFW.getSelectedObject();
        BEANCLASS classBean = transferViewBeanIntoClassBean(viewBean);
        return classBean;
    }

    public Set<BEANCLASS> getSelectedObjects()
    {
        // Selected view objects that map to equal class beans end up as a single entry in this
        // set.
        Set<BEANCLASS> result = new HashSet<BEANCLASS>();
        for (VIEWCLASS viewBean : m_dataGridDOFW.getSelectedObjects())
        {
            BEANCLASS classBean = transferViewBeanIntoClassBean(viewBean);
            result.add(classBean);
        }
        return result;
    }

    public FIXGRIDListBinding getGrid()
    {
        return m_dataGridDOFW.getGrid();
    }

    public void updateExisitingItem(BEANCLASS originalObject, BEANCLASS bean)
    {
        // originalObject must be the bean a transfer produced since the last refresh; otherwise no
        // view bean is found and the grid is left unchanged.
        VIEWCLASS originalViewBean = m_referencesBean2View.get(originalObject);
        m_referencesView2Bean.remove(originalViewBean);
        // Dropping any pairing for the new bean makes the transfer below build a fresh view bean
        // from it instead of reusing an old one.
        m_referencesBean2View.remove(bean);
        if (originalViewBean != null)
        {
            VIEWCLASS viewBean = transferClassBeanIntoViewBean(bean);
            m_dataGridDOFW.updateExisitingItem(originalViewBean, viewBean);
        }
    }

    public void removeItem(BEANCLASS object)
    {
        // Only beans transferred since the last refreshGrid are known here. For any other bean,
        // nothing is removed.
        VIEWCLASS originalViewBean = m_referencesBean2View.get(object);
        if (originalViewBean != null)
        {
            m_dataGridDOFW.removeItem(originalViewBean);
        }
    }

    public void refreshGrid()
    {
        m_dataGridDOFW.refreshGrid();
        // After a refresh, class beans and view beans no longer get their old counterparts back; the
        // next transfer builds fresh ones.
        m_referencesBean2View.clear();
        m_referencesView2Bean.clear();
    }

    public boolean checkIfItemIsSelected()
    {
        // Reads the selection straight from the grid, so no bean is converted or reread.
        return m_dataGridDOFW.getGrid().getSelectedItem() != null;
    }

    public IExtractApply getExtractApply()
    {
        return m_dataGridDOFW.getExtractApplyServiceBridge();
    }

    public CCDataGridView2DOFW<VIEWCLASS> getDataGridDOFW()
    {
        return m_dataGridDOFW;
    }

    public CCDataGridView2DOFWWrapperWithViewMapping<BEANCLASS, VIEWCLASS>.ListenerWrapper getDataGridDOFWListener()
    {
        return m_dataGridDOFWListener;
    }
    
    
    /**
     * Factory hooks called from the constructor; subclasses override them to supply another grid
     * or listener type.
     */
    protected CCDataGridView2DOFW<VIEWCLASS> createDataGridForView()
    {
        return new CCDataGridView2DOFW<VIEWCLASS>(m_viewClass);
    }
    
    protected CCDataGridView2DOFWWrapperWithViewMapping<BEANCLASS, VIEWCLASS>.ListenerWrapper createDataGridListener()
    {
        return new ListenerWrapper();
    }

    protected BEANCLASS transferViewBeanIntoClassBean(VIEWCLASS viewBean)
    {
        // Example: the first call for view object V builds bean B and stores V to B and B to V. A
        // second call returns the same B, reread again.
        BEANCLASS result = m_referencesView2Bean.get(viewBean);
        if (result == null)
            result = createClassBeanFromViewBean(viewBean);
        
        // refresh object from database
        DOFWSql.rereadObject("CCEE_DEFAULTCONTEXT", result);
        
        m_referencesBean2View.put(result, viewBean);
        m_referencesView2Bean.put(viewBean, result);
        return result;
    }
    
    protected BEANCLASS createClassBeanFromViewBean(VIEWCLASS viewBean)
    {
        try
        {
            // The bean class needs a public no-argument constructor. Any failure here or in the
            // property copy is rethrown as an Error that names the view object and the target
            // class.
            BEANCLASS result = (BEANCLASS) m_beanClass.getConstructor().newInstance();
            PojoManager.transferPojoIntoPojo(viewBean, result, false);
            return result;
        }
        catch (Throwable t)
        {
            throw new Error("Could not transfer properties from " + viewBean + " into class " + m_beanClass, t);
        }
        
    }

    protected VIEWCLASS transferClassBeanIntoViewBean(BEANCLASS bean)
    {
        try
        {
            // Like transferViewBeanIntoClassBean, but in the other direction. The reread also
            // passes the grid's dynamic SQL addon, and any failure, including one in the reread,
            // is wrapped in an Error.
            VIEWCLASS result = m_referencesBean2View.get(bean);
            if (result == null)
            {
                result = createViewBeanFromClassBean(bean);
            }
            
            // refresh object from database
            DOFWSql.rereadObject("CCEE_DEFAULTCONTEXT", result, m_dataGridDOFW.getDynSqlAddon());
            
            m_referencesBean2View.put(bean, result);
            m_referencesView2Bean.put(result, bean);
            
            return result;
        }
        catch (Throwable t)
        {
            throw new Error("Could not transfer properties from " + bean + " into class " + m_viewClass, t);
        }
        
    }

    protected VIEWCLASS createViewBeanFromClassBean(BEANCLASS bean)
    {
        try
        {
            // The view class needs a public no-argument constructor. Properties are copied from
            // the bean with the same PojoManager call used in the other direction.
            VIEWCLASS result = (VIEWCLASS) m_viewClass.getConstructor().newInstance();
            PojoManager.transferPojoIntoPojo(bean, result, false);
            return result;
        }
        catch (Throwable t)
        {
            throw new Error("Could not transfer properties from " + bean + " into class " + m_viewClass, t);
        }
        
    }
}
