/*
 * Lists DOOrder beans in a one-cell grid with an editor. The constructor calls
 * createGridWithEditor, which saves the grid from createBeanDataGridWithEditorView, obtains a
 * controller and an editor listener, and wires them into the grid through prepare with
 * DOOrder.class. The grid's wrapper factory is overridden so it maps DOOrder onto the VIOrder view
 * class. getGridWithEditor returns the saved grid.
 */
package testapp.view.dialogs.generated;

import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;

/**
 * Generated base of the one cell list of DOOrder beans.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderListOneCell
 * (which extends this) for your changes.
 */
@org.daltenia.editor.annotations.CCGenClass (expressionBase="#{d.OrderListOneCell}")

public abstract class OrderListOneCell_GENERATED extends org.daltenia.jsfserver.pagebean.PageBean implements java.io.Serializable
{
    // Subclass overrides of the create methods run from here, ahead of the subclass's field
    // initializers and constructor body.
    public OrderListOneCell_GENERATED() {
        createGridWithEditor();
    }
    public String getPageName() {
        return "/testapp/view/dialogs/OrderListOneCell.xml";
    }
    public String getRootExpressionUsedInPage() {
        // Same string as the class annotation's expressionBase; change both together.
        return "#{d.OrderListOneCell}";
    }

    // Only createGridWithEditor writes this field; its declared one-cell type limits what
    // createBeanDataGridWithEditorView may return.
    protected org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOOrder> m_gridWithEditor;
    public org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOOrder> getGridWithEditor()
    {
        return m_gridWithEditor;
    }
    public void createGridWithEditor()
    {
        // create visual part
        m_gridWithEditor = createBeanDataGridWithEditorView();
        // create grid controller and editor listeners
        org.daltenia.dataapp.controller.app.IBeanDataGridController<testapp.data.entities.DOOrder> gridController = createGridController();
        // Both factories run after the grid is stored, and prepare runs after both, so all three
        // exist when it is called.
        org.daltenia.dataapp.view.app.BeanDataGridWithEditor.IListener<testapp.data.entities.DOOrder> editorListener = createBeanDataGridWithEditorListener();
        // prepare grid with controller & editor listeners
        m_gridWithEditor.prepare(testapp.data.entities.DOOrder.class, gridController, editorListener);
    }

    /**
     * Create BeanDataGridOneCellWithEditor for this list class
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOOrder> createBeanDataGridWithEditorStraight() {
        // Keeps the grid's own wrapper factory, so it lacks the VIOrder mapping that the view
        // variant adds.
        return new org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOOrder>(testapp.data.entities.DOOrder.class);
    }

    /**
     * Create BeanDataGridOneCellWithEditor for this list class with view mapping
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOOrder> createBeanDataGridWithEditorView() {
        return new org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor<testapp.data.entities.DOOrder>(testapp.data.entities.DOOrder.class) {
            @Override
            protected IDataGridWrapper<testapp.data.entities.DOOrder> createDataGridViewWrapper(Class beanClass)
            {
                // beanClass is not consulted; DOOrder and VIOrder are fixed here.
                return new org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2OneCellDOFWWrapperWithViewMapping(testapp.data.entities.DOOrder.class,
                                                                                                          testapp.data.entities.VIOrder.class);
            }
        };
    }
    /**
     * Create Controller
     */
    protected org.daltenia.dataapp.controller.app.IBeanDataGridController<testapp.data.entities.DOOrder> createGridController() {
        return new org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW<testapp.data.entities.DOOrder>(testapp.data.entities.DOOrder.class);
    }
    /**
     * Create Editor Listener
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor.IListener<testapp.data.entities.DOOrder> createBeanDataGridWithEditorListener() {
        // The listener gets this page bean while its constructor is still running.
        return new org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener<testapp.data.entities.DOOrder>(this);
    }
}
