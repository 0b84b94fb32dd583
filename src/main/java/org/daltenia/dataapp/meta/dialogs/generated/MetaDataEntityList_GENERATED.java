/*
 * Base for the list page of DOMetaDataEntity records. Construction creates a grid whose rows come
 * through VIMetaDataEntity, a BeanInstanceDataGridControllerDOFW for DOMetaDataEntity, and a
 * DefaultBeanListWithEditorListener bound to this page, and passes the class, controller and
 * listener to the grid's prepare. Protected factories supply each part, so a subclass can replace
 * any one of them.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import java.io.Serializable;

import org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW;
import org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener;
import org.daltenia.dataapp.controller.app.IBeanDataGridController;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.VIMetaDataEntity;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperWithViewMapping;
import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBean;

@CCGenClass(expressionBase = "#{d.MetaDataEntityList}")

abstract public class MetaDataEntityList_GENERATED extends PageBean implements Serializable
{

    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEntityList.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataEntityList}";
    }    

    public MetaDataEntityList_GENERATED()
    {
        // Builds and prepares the grid during construction, so getGridWithEditor is filled from
        // the start.
        createGridWithEditor();
    }
    
    /**
     * Assigned by createGridWithEditor; calling it again swaps in a new grid.
     */
    protected BeanDataGridWithEditor<DOMetaDataEntity> m_gridWithEditor;
    
    public BeanDataGridWithEditor<DOMetaDataEntity> getGridWithEditor()
    {
        return m_gridWithEditor;
    }
    
    public void createGridWithEditor()
    {
        // The view variant is chosen here over createBeanDataGridWithEditorStraight; it stays
        // unprepared until the prepare call below.
        m_gridWithEditor = createBeanDataGridWithEditorView();
        
        IBeanDataGridController<DOMetaDataEntity> gridController = createGridController();
        BeanDataGridWithEditor.IListener<DOMetaDataEntity> listener = createBeanDataGridWithEditorListener();
        
        m_gridWithEditor.prepare(DOMetaDataEntity.class, gridController, listener); 
    }
    
    /**
     * Builds a grid that keeps the inherited row wrapper rather than the view mapping.
     */
    protected BeanDataGridWithEditor<DOMetaDataEntity> createBeanDataGridWithEditorStraight()
    {
        return new BeanDataGridWithEditor<DOMetaDataEntity>(DOMetaDataEntity.class);
    }
    
    protected BeanDataGridWithEditor<DOMetaDataEntity> createBeanDataGridWithEditorView()
    {
        // grid that reads its rows through the view entity
         return new BeanDataGridWithEditor<DOMetaDataEntity>(DOMetaDataEntity.class)
         {
              protected IDataGridWrapper<DOMetaDataEntity> createDataGridViewWrapper(Class beanClass) 
              {
                  // The beanClass argument is ignored; the wrapper is always built for
                  // DOMetaDataEntity with VIMetaDataEntity as its view.
                  return new CCDataGridView2DOFWWrapperWithViewMapping<>(DOMetaDataEntity.class, VIMetaDataEntity.class);
              }
          };         
    }

    
    protected IBeanDataGridController<DOMetaDataEntity> createGridController()
    {
        return new BeanInstanceDataGridControllerDOFW<>(DOMetaDataEntity.class);
    }

    
    protected BeanDataGridWithEditor.IListener<DOMetaDataEntity> createBeanDataGridWithEditorListener()
    {
        // The page passed here is still being constructed when this runs from the constructor.
        return new DefaultBeanListWithEditorListener<>(this);
    }
}
