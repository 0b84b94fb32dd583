/*
 * Base for the list page of DOMetaData records. The constructor builds a grid reading rows through
 * VIMetaData, a BeanInstanceDataGridControllerDOFW for DOMetaData, and a
 * DefaultBeanListWithEditorListener bound to this page, then calls the grid's prepare with class,
 * controller and listener. Each part comes from a protected factory, so a subclass can change one
 * and keep the assembly order.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import java.io.Serializable;

import org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW;
import org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener;
import org.daltenia.dataapp.controller.app.IBeanDataGridController;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.data.entities.VIMetaData;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperWithViewMapping;
import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBean;

@CCGenClass(expressionBase = "#{d.MetaDataList}")

abstract public class MetaDataList_GENERATED extends PageBean implements Serializable
{

    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataList.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataList}";
    }    

    public MetaDataList_GENERATED()
    {
        // Runs while construction is under way, so subclass overrides of the factories cannot use
        // the subclass's own fields.
        createGridWithEditor();
    }
    
    /**
     * Set by createGridWithEditor; each further call replaces the grid.
     */
    protected BeanDataGridWithEditor<DOMetaData> m_gridWithEditor;
    
    public BeanDataGridWithEditor<DOMetaData> getGridWithEditor()
    {
        return m_gridWithEditor;
    }
    
    public void createGridWithEditor()
    {
        // The grid is unprepared until prepare below receives the bean class, controller and
        // listener.
        m_gridWithEditor = createBeanDataGridWithEditorView();
        
        IBeanDataGridController<DOMetaData> gridController = createGridController();
        BeanDataGridWithEditor.IListener<DOMetaData> listener = createBeanDataGridWithEditorListener();
        
        m_gridWithEditor.prepare(DOMetaData.class, gridController, listener); 
    }
    
    /**
     * A grid without the view-mapping override; createGridWithEditor uses the view variant
     * instead.
     */
    protected BeanDataGridWithEditor<DOMetaData> createBeanDataGridWithEditorStraight()
    {
        return new BeanDataGridWithEditor<DOMetaData>(DOMetaData.class);
    }
    
    protected BeanDataGridWithEditor<DOMetaData> createBeanDataGridWithEditorView()
    {
        // grid that reads its rows through the view entity
         return new BeanDataGridWithEditor<DOMetaData>(DOMetaData.class)
         {
              protected IDataGridWrapper<DOMetaData> createDataGridViewWrapper(Class beanClass) 
              {
                  // Ignores beanClass and always maps DOMetaData to VIMetaData.
                  return new CCDataGridView2DOFWWrapperWithViewMapping<>(DOMetaData.class, VIMetaData.class);
              }
          };         
    }

    
    protected IBeanDataGridController<DOMetaData> createGridController()
    {
        return new BeanInstanceDataGridControllerDOFW<>(DOMetaData.class);
    }

    
    protected BeanDataGridWithEditor.IListener<DOMetaData> createBeanDataGridWithEditorListener()
    {
        // Hands over this page, which is still under construction when reached from the
        // constructor.
        return new DefaultBeanListWithEditorListener<>(this);
    }
}
