/*
 * Moves the view-mapping wrapper onto a one-cell grid. Both factory methods are overridden, so the
 * base constructor builds a CCDataGridView2OneCellDOFW and a listener that also serves its
 * IOneCellListener callbacks. Avatar text and image requests go from that listener to the outer
 * wrapper's two protected methods, which return null here.
 */
package org.daltenia.dataapp.view.app.datagridmgmt;

import org.daltenia.ccaddons.pbc.datagridview2dofw.CCDataGridView2DOFW;
import org.daltenia.ccaddons.pbc.datagridview2dofw.CCDataGridView2OneCellDOFW;

public class CCDataGridView2OneCellDOFWWrapperWithViewMapping<BEANCLASS, VIEWCLASS> extends CCDataGridView2DOFWWrapperWithViewMapping<BEANCLASS, VIEWCLASS>
{
    public CCDataGridView2OneCellDOFWWrapperWithViewMapping(Class beanClass, Class viewClass)
    {
        super(beanClass, viewClass);
    }

    @Override
    protected CCDataGridView2DOFWWrapperWithViewMapping<BEANCLASS, VIEWCLASS>.ListenerWrapper createDataGridListener()
    {
        return new ListenerWrapperOneCell();
    }

    @Override
    protected CCDataGridView2DOFW<VIEWCLASS> createDataGridForView()
    {
        return new CCDataGridView2OneCellDOFW<VIEWCLASS>(m_viewClass);
    }

    /**
     * Avatar requests are not converted: they carry the grid's view object rather than a class
     * bean, and they skip the database reread.
     */
    public class ListenerWrapperOneCell extends ListenerWrapper implements CCDataGridView2OneCellDOFW.IOneCellListener<VIEWCLASS>
    {
        @Override
        public String findAvatarIconText(VIEWCLASS itemObject)
        {
            return CCDataGridView2OneCellDOFWWrapperWithViewMapping.this.findAvatarIconText(itemObject);
        }
        @Override
        public String findAvatarIconImage(VIEWCLASS itemObject)
        {
            return CCDataGridView2OneCellDOFWWrapperWithViewMapping.this.findAvatarIconImage(itemObject);
        }
    }
    
    /**
     * Subclasses override these two methods to supply avatar text and image for a row.
     */
    protected String findAvatarIconText(VIEWCLASS itemObject)
    {
        return null;
    }
    
    protected String findAvatarIconImage(VIEWCLASS itemObject)
    {
        return null;
    }

}
