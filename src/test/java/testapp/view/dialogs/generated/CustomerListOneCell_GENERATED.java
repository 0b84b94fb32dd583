/*
 * Shows DOCustomer beans in a one-cell grid with an editor. The constructor calls
 * createGridWithEditor, which stores the grid from createBeanDataGridWithEditorView in
 * m_gridWithEditor, then creates a controller and an editor listener and passes both, with
 * DOCustomer.class, to the grid's prepare. The grid's wrapper maps DOCustomer onto the VICustomer
 * view class. Subclasses swap any piece by overriding a protected create method.
 */
package testapp.view.dialogs.generated;

import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;

/**
 * Generated base of the one cell list of DOCustomer beans.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use CustomerListOneCell
 * (which extends this) for your changes.
 */
@org.daltenia.editor.annotations.CCGenClass (expressionBase="#{d.CustomerListOneCell}")

public abstract class CustomerListOneCell_GENERATED extends org.daltenia.jsfserver.pagebean.PageBean implements java.io.Serializable
{
    // Because the create methods run inside this constructor, a subclass override of them executes
    // before that subclass's own field initializers and cannot rely on those fields.
    public CustomerListOneCell_GENERATED() {
        createGridWithEditor();
    }
    public String getPageName() {
        return "/testapp/view/dialogs/CustomerListOneCell.xml";
    }
    // Must match the expressionBase in the class annotation.
    public String getRootExpressionUsedInPage() {
        return "#{d.CustomerListOneCell}";
    }

    // Null until createGridWithEditor assigns it; a later call to that public method replaces it
    // with a fresh grid.
    protected org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOCustomer> m_gridWithEditor;
    public org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOCustomer> getGridWithEditor()
    {
        return m_gridWithEditor;
    }
    public void createGridWithEditor()
    {
        // create visual part
        m_gridWithEditor = createBeanDataGridWithEditorView();
        // create grid controller and editor listeners
        org.daltenia.dataapp.controller.app.IBeanDataGridController<testapp.data.entities.DOCustomer> gridController = createGridController();
        // The grid is already in m_gridWithEditor here, so overrides of the controller and
        // listener factories can read it.
        org.daltenia.dataapp.view.app.BeanDataGridWithEditor.IListener<testapp.data.entities.DOCustomer> editorListener = createBeanDataGridWithEditorListener();
        // prepare grid with controller & editor listeners
        m_gridWithEditor.prepare(testapp.data.entities.DOCustomer.class, gridController, editorListener);
    }

    /**
     * Create BeanDataGridOneCellWithEditor for this list class
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOCustomer> createBeanDataGridWithEditorStraight() {
        // Same grid without the wrapper override, so it has no VICustomer mapping;
        // createGridWithEditor uses the view variant instead.
        return new org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOCustomer>(testapp.data.entities.DOCustomer.class);
    }

    /**
     * Create BeanDataGridOneCellWithEditor for this list class with view mapping
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOCustomer> createBeanDataGridWithEditorView() {
        return new org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOCustomer>(testapp.data.entities.DOCustomer.class) {
            @Override
            protected IDataGridWrapper<testapp.data.entities.DOCustomer> createDataGridViewWrapper(Class beanClass)
            {
                // The beanClass parameter is not used; the wrapper is always built for DOCustomer
                // with VICustomer as its view class.
                return new org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2OneCellDOFWWrapperWithViewMapping(testapp.data.entities.DOCustomer.class,
                                                                                                          testapp.data.entities.VICustomer.class);
            }
        };
    }
    /**
     * Create Controller
     */
    protected org.daltenia.dataapp.controller.app.IBeanDataGridController<testapp.data.entities.DOCustomer> createGridController() {
        return new org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW<testapp.data.entities.DOCustomer>(testapp.data.entities.DOCustomer.class);
    }
    /**
     * Create Editor Listener
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor.IListener<testapp.data.entities.DOCustomer> createBeanDataGridWithEditorListener() {
        return new org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener<testapp.data.entities.DOCustomer>(this);
    }
}
