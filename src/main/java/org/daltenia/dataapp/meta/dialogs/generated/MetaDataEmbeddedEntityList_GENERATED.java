/*
 * Base for the list page of DOMetaDataEmbeddedEntity records. The constructor assembles a
 * BeanDataGridWithEditor that reads rows through VIMetaDataEmbeddedEntity, a
 * BeanInstanceDataGridControllerDOFW for the bean class, and a DefaultBeanListWithEditorListener
 * tied to this page, then joins them with the grid's prepare. Every part comes from a protected
 * factory, so a subclass can swap one while createGridWithEditor keeps the order grid, controller,
 * listener, prepare.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import java.io.Serializable;

import org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW;
import org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener;
import org.daltenia.dataapp.controller.app.IBeanDataGridController;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.entities.VIMetaDataEmbeddedEntity;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperWithViewMapping;
import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBean;

@CCGenClass(expressionBase = "#{d.MetaDataEmbeddedEntityList}")

abstract public class MetaDataEmbeddedEntityList_GENERATED extends PageBean implements Serializable
{

    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataEmbeddedEntityList.xml";
    }

    /**
     * The same string as the expressionBase in the class annotation.
     */
    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataEmbeddedEntityList}";
    }    

    public MetaDataEmbeddedEntityList_GENERATED()
    {
        // Runs the factory methods while the object is being constructed, so subclass overrides of
        // them cannot rely on the subclass's own fields.
        createGridWithEditor();
    }
    
    /**
     * Set by createGridWithEditor; a repeated call replaces the grid held here.
     */
    protected BeanDataGridWithEditor<DOMetaDataEmbeddedEntity> m_gridWithEditor;
    
    public BeanDataGridWithEditor<DOMetaDataEmbeddedEntity> getGridWithEditor()
    {
        return m_gridWithEditor;
    }
    
    public void createGridWithEditor()
    {
        // The grid is built first and remains unprepared until prepare below supplies the bean
        // class, controller and listener.
        m_gridWithEditor = createBeanDataGridWithEditorView();
        
        IBeanDataGridController<DOMetaDataEmbeddedEntity> gridController = createGridController();
        BeanDataGridWithEditor.IListener<DOMetaDataEmbeddedEntity> listener = createBeanDataGridWithEditorListener();
        
        m_gridWithEditor.prepare(DOMetaDataEmbeddedEntity.class, gridController, listener); 
    }
    
    /**
     * Builds a grid without the view-mapping override; createGridWithEditor uses the view variant
     * instead.
     */
    protected BeanDataGridWithEditor<DOMetaDataEmbeddedEntity> createBeanDataGridWithEditorStraight()
    {
        return new BeanDataGridWithEditor<DOMetaDataEmbeddedEntity>(DOMetaDataEmbeddedEntity.class);
    }
    
    protected BeanDataGridWithEditor<DOMetaDataEmbeddedEntity> createBeanDataGridWithEditorView()
    {
        // grid that reads its rows through the view entity
         return new BeanDataGridWithEditor<DOMetaDataEmbeddedEntity>(DOMetaDataEmbeddedEntity.class)
         {
              protected IDataGridWrapper<DOMetaDataEmbeddedEntity> createDataGridViewWrapper(Class beanClass) 
              {
                  // The beanClass parameter is not used; the wrapper always pairs
                  // DOMetaDataEmbeddedEntity with VIMetaDataEmbeddedEntity.
                  return new CCDataGridView2DOFWWrapperWithViewMapping<>(DOMetaDataEmbeddedEntity.class, VIMetaDataEmbeddedEntity.class);
              }
          };         
    }

    
    protected IBeanDataGridController<DOMetaDataEmbeddedEntity> createGridController()
    {
        return new BeanInstanceDataGridControllerDOFW<>(DOMetaDataEmbeddedEntity.class);
    }

    
    protected BeanDataGridWithEditor.IListener<DOMetaDataEmbeddedEntity> createBeanDataGridWithEditorListener()
    {
        // Gives the listener this page, which is still under construction when reached through the
        // constructor.
        return new DefaultBeanListWithEditorListener<>(this);
    }
}
