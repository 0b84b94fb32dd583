/*
 * Straight wrapper variant whose grid is a one-cell grid: it overrides createDataGridDOFW to build
 * a CCDataGridView2OneCellDOFW for the bean class. Like the view-mapping wrapper, it runs DataApp
 * startup in a static initializer.
 */
package org.daltenia.dataapp.view.app.datagridmgmt;

import org.daltenia.ccaddons.pbc.datagridview2dofw.CCDataGridView2DOFW;
import org.daltenia.ccaddons.pbc.datagridview2dofw.CCDataGridView2OneCellDOFW;
import org.daltenia.dataapp.DataApp;

public class CCDataGridView2OneCellDOFWWrapperStraight<BEANCLASS> extends CCDataGridView2DOFWWrapperStraight<BEANCLASS>
{
    static
    {
        new DataApp().startUp();
    }

    public CCDataGridView2OneCellDOFWWrapperStraight(Class beanClass)
    {
        super(beanClass);
    }

    @Override
    protected CCDataGridView2DOFW<BEANCLASS> createDataGridDOFW(Class beanClass)
    {
        CCDataGridView2OneCellDOFW<BEANCLASS> result = new CCDataGridView2OneCellDOFW<BEANCLASS>(beanClass);
        return result;
    }
    
    
}
