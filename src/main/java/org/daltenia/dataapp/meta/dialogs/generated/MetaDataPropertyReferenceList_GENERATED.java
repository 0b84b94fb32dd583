/*
 * Builds the list page for DOMetaDataPropertyReference records. The constructor calls
 * createGridWithEditor, which gets the grid, its controller and its listener from overridable
 * factory methods, in that order, and then passes the controller and listener to the grid's
 * prepare. The grid displays rows through a wrapper that maps DOMetaDataPropertyReference to
 * VIMetaDataPropertyReference. The prepared grid stays in m_gridWithEditor for the page to read
 * through getGridWithEditor.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import java.io.Serializable;

import org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW;
import org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener;
import org.daltenia.dataapp.controller.app.IBeanDataGridController;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.data.entities.VIMetaDataPropertyReference;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperWithViewMapping;
import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.PageBean;

/**
 * This expression is the same string that getRootExpressionUsedInPage returns; change both when
 * renaming the page.
 */
@CCGenClass(expressionBase="#{d.MetaDataPropertyReferenceList}")
public abstract class MetaDataPropertyReferenceList_GENERATED extends PageBean implements Serializable {

    //==================================================================
    // declaration
    //==================================================================
    protected BeanDataGridWithEditor<DOMetaDataPropertyReference> m_gridWithEditor;
    
    //==================================================================
    // construction
    //==================================================================
    public MetaDataPropertyReferenceList_GENERATED() {
        // Because this runs during construction, overrides of the factory methods run before any
        // subclass field initializers and must not use those fields.
        createGridWithEditor();
    }
    public String getPageName()
    {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataPropertyReferenceList.xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d.MetaDataPropertyReferenceList}";
    }


    //==================================================================
    // functions for datagrid with editor
    //==================================================================
    public BeanDataGridWithEditor<DOMetaDataPropertyReference> getGridWithEditor()
    {
        // Returns the grid stored by the constructor after prepare has set it up.
        return m_gridWithEditor;
    }
    
    public void createGridWithEditor()
    {
        // Creates the grid with the view-mapping wrapper; it must exist before the prepare call at
        // the end of this method.
        m_gridWithEditor = createBeanDataGridWithEditorView();
        
        IBeanDataGridController<DOMetaDataPropertyReference> controller = createGridController();
        
        BeanDataGridWithEditor.IListener<DOMetaDataPropertyReference> listener = createBeanDataGridWithEditorListener();
        
        // Joins controller and listener to the grid for the DOMetaDataPropertyReference class.
        m_gridWithEditor.prepare(DOMetaDataPropertyReference.class, controller, listener);
    }
    
    protected BeanDataGridWithEditor<DOMetaDataPropertyReference> createBeanDataGridWithEditorStraight()
    {
        return new BeanDataGridWithEditor<>(DOMetaDataPropertyReference.class);
    }

    protected BeanDataGridWithEditor<DOMetaDataPropertyReference> createBeanDataGridWithEditorView()
    {
        return new BeanDataGridWithEditor<DOMetaDataPropertyReference>(DOMetaDataPropertyReference.class) {
            @Override
            protected IDataGridWrapper<DOMetaDataPropertyReference> createDataGridViewWrapper(Class o_beanClass) {

                // The o_beanClass argument is not used; the wrapper always gets the fixed
                // DOMetaDataPropertyReference and VIMetaDataPropertyReference classes.
                return new CCDataGridView2DOFWWrapperWithViewMapping<>(DOMetaDataPropertyReference.class, VIMetaDataPropertyReference.class);
            }
        };
    }

    protected IBeanDataGridController<DOMetaDataPropertyReference> createGridController()
    {
        return new BeanInstanceDataGridControllerDOFW<>(DOMetaDataPropertyReference.class);
    }
    
    protected BeanDataGridWithEditor.IListener<DOMetaDataPropertyReference> createBeanDataGridWithEditorListener()
    {
        // Passes this page bean to the listener while it is still being constructed.
        return new DefaultBeanListWithEditorListener<>(this);
    }
}
