/*
 * List page bean for annotations that builds a combined data grid and editor when it is
 * constructed. createGridWithEditor chains three protected factories: the visual grid, the grid
 * controller and the editor listener. It then prepares the grid with the entity class and both
 * helpers. Subclasses can replace any one piece by overriding its factory.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;

/**
 * List of annotations on global level
 */
@org.daltenia.editor.annotations.CCGenClass (expressionBase="#{d.MetaDataAnnotationList}")

public abstract class MetaDataAnnotationList_GENERATED  extends org.daltenia.jsfserver.pagebean.PageBean implements java.io.Serializable
{
    // Building the grid in the constructor means getGridWithEditor returns a ready grid as soon as
    // the bean exists.
    public MetaDataAnnotationList_GENERATED() {
        createGridWithEditor();
    }
    public String getPageName() {
        return "/org/daltenia/dataapp/meta/dialogs/MetaDataAnnotationList.xml";
    }
    public String getRootExpressionUsedInPage() {
        return "#{d.MetaDataAnnotationList}";
    }

    // Null until createGridWithEditor runs; each later call replaces it with a new, newly prepared
    // grid.
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> m_gridWithEditor; 
    public org.daltenia.dataapp.view.app.BeanDataGridWithEditor<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> getGridWithEditor() 
    { 
        return m_gridWithEditor;
    }
    // The view is assigned to the field first, but it is usable only after prepare has received
    // both the controller and the listener.
    public void createGridWithEditor() 
    {
        // create visual part
        m_gridWithEditor = createBeanDataGridWithEditorView();
        // create grid controller and editor listeners
        org.daltenia.dataapp.controller.app.IBeanDataGridController<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> gridController = createGridController();
        org.daltenia.dataapp.view.app.BeanDataGridWithEditor.IListener<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> editorListener = createBeanDataGridWithEditorListener();
        // prepare grid with controller & editor listeners
        m_gridWithEditor.prepare(org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation.class, gridController, editorListener);
    }

    /**
     * Create BeanDataGridWithEditor for this list class
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> createBeanDataGridWithEditorStraight() { 
        // Builds the grid with the default data grid wrapper, without mapping rows to the view
        // class.
        return new org.daltenia.dataapp.view.app.BeanDataGridWithEditor(org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation.class);
    }

    /**
     * Create BeanDataGridWithEditor for this list class with view mapping 
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> createBeanDataGridWithEditorView() { 
        // An anonymous subclass overrides the wrapper factory so that the grid reads its rows
        // through the view mapping.
        return new org.daltenia.dataapp.view.app.BeanDataGridWithEditor<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation>(org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation.class) {
            @Override 
            protected IDataGridWrapper<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> createDataGridViewWrapper(Class beanClass)
            {
                // The wrapper gets the fixed entity class and its VI view class; the beanClass
                // argument is not used here.
                return new org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperWithViewMapping(org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation.class,
                                                                                                   org.daltenia.dataapp.meta.data.entities.VIMetaDataAnnotation.class);
            }
        };
    }
    /**
     * Create Controller
     */
    protected org.daltenia.dataapp.controller.app.IBeanDataGridController<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> createGridController() { 
        // The controller is bound to the annotation entity class, matching the class given to the
        // grid in prepare.
        return new org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW(org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation.class); 
    }
    /**
     * Create Editor Listener
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor.IListener<org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation> createBeanDataGridWithEditorListener() { 
        // The listener receives this page bean, so editor events are routed back to this list.
        return new org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener(this); 
    }
}
