/*
 * Base for the list page of DOMetaDataDataType records. Construction builds a grid whose rows are
 * read through VIMetaDataDataType, a BeanInstanceDataGridControllerDOFW for the bean class, and a
 * DefaultBeanListWithEditorListener bound to this page. It then hands the class, controller and
 * listener to the grid's prepare. Each piece comes from a protected factory method, so a subclass
 * can replace one of them and still keep the assembly order.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import java.io.Serializable;

import org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW;
import org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener;
import org.daltenia.dataapp.controller.app.IBeanDataGridController;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.data.entities.VIMetaDataDataType;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperWithViewMapping;
import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBean;

@CCGenClass(expressionBase = "#{d.MetaDataDataTypeList}")

abstract public class MetaDataDataTypeList_GENERATED extends PageBean implements Serializable
{

    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataDataTypeList.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataDataTypeList}";
    }    

    public MetaDataDataTypeList_GENERATED()
    {
        // Fills m_gridWithEditor during construction, so getGridWithEditor returns a prepared grid
        // as soon as the object exists.
        createGridWithEditor();
    }
    
    /**
     * Holds the grid built by createGridWithEditor; calling that method again replaces it with a
     * new grid.
     */
    protected BeanDataGridWithEditor<DOMetaDataDataType> m_gridWithEditor;
    
    public BeanDataGridWithEditor<DOMetaDataDataType> getGridWithEditor()
    {
        return m_gridWithEditor;
    }
    
    public void createGridWithEditor()
    {
        // The view-mapped variant is used here, not createBeanDataGridWithEditorStraight. The grid
        // stays unprepared until prepare below receives the bean class, controller and listener.
        m_gridWithEditor = createBeanDataGridWithEditorView();
        
        IBeanDataGridController<DOMetaDataDataType> gridController = createGridController();
        BeanDataGridWithEditor.IListener<DOMetaDataDataType> listener = createBeanDataGridWithEditorListener();
        
        m_gridWithEditor.prepare(DOMetaDataDataType.class, gridController, listener); 
    }
    
    /**
     * Builds a grid that keeps the inherited createDataGridViewWrapper instead of the view
     * mapping.
     */
    protected BeanDataGridWithEditor<DOMetaDataDataType> createBeanDataGridWithEditorStraight()
    {
        return new BeanDataGridWithEditor<DOMetaDataDataType>(DOMetaDataDataType.class);
    }
    
    protected BeanDataGridWithEditor<DOMetaDataDataType> createBeanDataGridWithEditorView()
    {
        // grid that reads its rows through the view entity
         return new BeanDataGridWithEditor<DOMetaDataDataType>(DOMetaDataDataType.class)
         {
              // The beanClass argument is ignored: the wrapper is always built for
              // DOMetaDataDataType, mapped to VIMetaDataDataType.
              protected IDataGridWrapper<DOMetaDataDataType> createDataGridViewWrapper(Class beanClass) 
              {
                  return new CCDataGridView2DOFWWrapperWithViewMapping<>(DOMetaDataDataType.class, VIMetaDataDataType.class);
              }
          };         
    }

    
    protected IBeanDataGridController<DOMetaDataDataType> createGridController()
    {
        return new BeanInstanceDataGridControllerDOFW<>(DOMetaDataDataType.class);
    }

    
    protected BeanDataGridWithEditor.IListener<DOMetaDataDataType> createBeanDataGridWithEditorListener()
    {
        // When this is reached from the constructor, the page passed here is still being
        // constructed.
        return new DefaultBeanListWithEditorListener<>(this);
    }
}
