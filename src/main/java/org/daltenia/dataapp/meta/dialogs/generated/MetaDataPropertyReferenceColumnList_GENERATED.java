/*
 * Builds the list page for DOMetaDataPropertyReferenceColumn records. Construction runs
 * createGridWithEditor, which takes a BeanDataGridWithEditor, a BeanInstanceDataGridControllerDOFW
 * and a DefaultBeanListWithEditorListener from overridable factory methods and wires them together
 * with one prepare call. The grid shows rows through a wrapper that maps the
 * DOMetaDataPropertyReferenceColumn class to VIMetaDataPropertyReferenceColumn. The finished grid
 * is kept in m_gridWithEditor and reached through getGridWithEditor.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import java.io.Serializable;

import org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW;
import org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener;
import org.daltenia.dataapp.controller.app.IBeanDataGridController;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.data.entities.VIMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperWithViewMapping;
import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBean;

/**
 * Holds the same expression that getRootExpressionUsedInPage returns; keep the two strings equal.
 */
@CCGenClass(expressionBase="#{d.MetaDataPropertyReferenceColumnList}")
public abstract class MetaDataPropertyReferenceColumnList_GENERATED extends PageBean implements Serializable {

    //==================================================================
    // declaration
    //==================================================================
    protected BeanDataGridWithEditor<DOMetaDataPropertyReferenceColumn> m_gridWithEditor;
    
    //==================================================================
    // construction
    //==================================================================
    public MetaDataPropertyReferenceColumnList_GENERATED() {
        // Called from the constructor, so a subclass that overrides a factory method must not rely
        // on its own fields, which are not yet initialized when this runs.
        createGridWithEditor();
    }
    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataPropertyReferenceColumnList.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataPropertyReferenceColumnList}";
    }


    //==================================================================
    // functions for datagrid with editor
    //==================================================================
    public BeanDataGridWithEditor<DOMetaDataPropertyReferenceColumn> getGridWithEditor()
    {
        // Set once by the constructor; the grid returned here is the one that prepare already
        // configured.
        return m_gridWithEditor;
    }
    
    public void createGridWithEditor()
    {
        // The view variant is used here, so rows come through the view-mapping wrapper; the grid
        // must be created before prepare is called on it below.
        m_gridWithEditor = createBeanDataGridWithEditorView();
        
        IBeanDataGridController<DOMetaDataPropertyReferenceColumn> controller = createGridController();
        
        BeanDataGridWithEditor.IListener<DOMetaDataPropertyReferenceColumn> listener = createBeanDataGridWithEditorListener();
        
        // The bean class is passed again together with the controller and listener, so all three
        // refer to DOMetaDataPropertyReferenceColumn.
        m_gridWithEditor.prepare(DOMetaDataPropertyReferenceColumn.class, controller, listener);
    }
    
    protected BeanDataGridWithEditor<DOMetaDataPropertyReferenceColumn> createBeanDataGridWithEditorStraight()
    {
        return new BeanDataGridWithEditor<>(DOMetaDataPropertyReferenceColumn.class);
    }

    protected BeanDataGridWithEditor<DOMetaDataPropertyReferenceColumn> createBeanDataGridWithEditorView()
    {
        return new BeanDataGridWithEditor<DOMetaDataPropertyReferenceColumn>(DOMetaDataPropertyReferenceColumn.class) {
            @Override
            protected IDataGridWrapper<DOMetaDataPropertyReferenceColumn> createDataGridViewWrapper(Class o_beanClass) {

                // Uses fixed entity and view classes; the o_beanClass argument is not read.
                return new CCDataGridView2DOFWWrapperWithViewMapping<>(DOMetaDataPropertyReferenceColumn.class, VIMetaDataPropertyReferenceColumn.class);
            }
        };
    }

    protected IBeanDataGridController<DOMetaDataPropertyReferenceColumn> createGridController()
    {
        return new BeanInstanceDataGridControllerDOFW<>(DOMetaDataPropertyReferenceColumn.class);
    }
    
    protected BeanDataGridWithEditor.IListener<DOMetaDataPropertyReferenceColumn> createBeanDataGridWithEditorListener()
    {
        // Receives this page bean before its constructor has finished.
        return new DefaultBeanListWithEditorListener<>(this);
    }
}
