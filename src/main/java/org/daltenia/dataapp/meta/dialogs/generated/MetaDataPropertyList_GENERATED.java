/*
 * Builds the list page for DOMetaDataProperty records. The constructor calls createGridWithEditor,
 * which gets a BeanDataGridWithEditor, a grid controller and a listener from overridable factory
 * methods and joins them through prepare. Rows are shown through a wrapper that maps
 * DOMetaDataProperty to VIMetaDataProperty. The page reaches the grid held in m_gridWithEditor
 * through getGridWithEditor.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import java.io.Serializable;

import org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW;
import org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener;
import org.daltenia.dataapp.controller.app.IBeanDataGridController;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.data.entities.VIMetaDataProperty;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperWithViewMapping;
import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBean;

/**
 * This expression base is the same string that getRootExpressionUsedInPage returns; when renaming
 * the page, change both together.
 */
@CCGenClass(expressionBase="#{d.MetaDataPropertyList}")
public abstract class MetaDataPropertyList_GENERATED extends PageBean implements Serializable {

    //==================================================================
    // declaration
    //==================================================================
    protected BeanDataGridWithEditor<DOMetaDataProperty> m_gridWithEditor;
    
    //==================================================================
    // construction
    //==================================================================
    public MetaDataPropertyList_GENERATED() {
        // This runs inside the constructor, so a subclass override of any factory method runs
        // before the subclass's own field initializers and must not depend on them.
        createGridWithEditor();
    }
    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataPropertyList.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataPropertyList}";
    }


    //==================================================================
    // functions for datagrid with editor
    //==================================================================
    public BeanDataGridWithEditor<DOMetaDataProperty> getGridWithEditor()
    {
        return m_gridWithEditor;
    }
    
    public void createGridWithEditor()
    {
        // The grid has to exist before prepare is called on it at the end; the controller and
        // listener are only handed over through that call.
        m_gridWithEditor = createBeanDataGridWithEditorView();
        
        IBeanDataGridController<DOMetaDataProperty> controller = createGridController();
        
        BeanDataGridWithEditor.IListener<DOMetaDataProperty> listener = createBeanDataGridWithEditorListener();
        
        m_gridWithEditor.prepare(DOMetaDataProperty.class, controller, listener);
    }
    
    protected BeanDataGridWithEditor<DOMetaDataProperty> createBeanDataGridWithEditorStraight()
    {
        return new BeanDataGridWithEditor<>(DOMetaDataProperty.class);
    }

    protected BeanDataGridWithEditor<DOMetaDataProperty> createBeanDataGridWithEditorView()
    {
        return new BeanDataGridWithEditor<DOMetaDataProperty>(DOMetaDataProperty.class) {
            @Override
            protected IDataGridWrapper<DOMetaDataProperty> createDataGridViewWrapper(Class o_beanClass) {

                return new CCDataGridView2DOFWWrapperWithViewMapping<>(DOMetaDataProperty.class, VIMetaDataProperty.class);
            }
        };
    }

    protected IBeanDataGridController<DOMetaDataProperty> createGridController()
    {
        return new BeanInstanceDataGridControllerDOFW<>(DOMetaDataProperty.class);
    }
    
    protected BeanDataGridWithEditor.IListener<DOMetaDataProperty> createBeanDataGridWithEditorListener()
    {
        // Hands this page bean to the listener while it is still being constructed, because
        // createGridWithEditor is called from the constructor.
        return new DefaultBeanListWithEditorListener<>(this);
    }
}
