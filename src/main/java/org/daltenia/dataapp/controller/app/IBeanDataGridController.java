package org.daltenia.dataapp.controller.app;

import java.util.List;

import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumn;
import org.daltenia.ccaddons.pbc.datagridview2.IDGVColumnFilter;
import org.daltenia.ccaddons.pbc.datagridview2.PropertyFormatData;

/**
 * Basic controller that serves a datagrid implementation control.
 * 
 * The grid does the row instantiation through this controller, and the
 * readBeans method is called with different parameters, e.g. for reloading
 * data while scrolling. So the controller is used for partial data too.
 */
public interface IBeanDataGridController<BEANCLASS>
{
    /**
     * Creates a new, unmorphed or transient bean entity. Overwriting can be
     * useful if you want to initialize a new bean for your application.
     */
    public BEANCLASS createBean();

    /**
     * Read beans for all grid columns => variable number of fields to be
     * returned in a sequence that is identical to the sequence of read property
     * columns
     */
    public List<BEANCLASS> readBeans(Object[] readParameters);

    /**
     * Implementation might come up with an own column filter - in dependency of
     * the property type
     */
    public IDGVColumnFilter createColumnFilter(ConfigurationColumn column, PropertyFormatData pfd);

    /**
     * the bean definition is the part of the definition without the properties to
     * be shown
     */
    public String getBeanDefinition();

}
