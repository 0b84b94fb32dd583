/*
 * Lists DOOrderLine beans in a data grid with an editor. The constructor runs
 * createGridWithEditor, which keeps a BeanDataGridWithEditor from the view factory in
 * m_gridWithEditor and then prepares it with DOOrderLine.class, a controller from
 * createGridController and a listener built with this page bean. The grid's wrapper maps
 * DOOrderLine onto VIOrderLine. Any step can be replaced by overriding its protected factory in a
 * subclass.
 */
package testapp.view.dialogs.generated;

import org.daltenia.dataapp.view.app.datagridmgmt.IDataGridWrapper;

/**
 * Generated base of the list of DOOrderLine beans.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderLineList (which
 * extends this) for your changes.
 */
@org.daltenia.editor.annotations.CCGenClass (expressionBase="#{d.OrderLineList}")

public abstract class OrderLineList_GENERATED extends org.daltenia.jsfserver.pagebean.PageBean implements java.io.Serializable
{
    // Calls overridable methods, so subclass overrides run while the subclass part of the object
    // is not yet initialised.
    public OrderLineList_GENERATED() {
        createGridWithEditor();
    }
    public String getPageName() {
        return "/testapp/view/dialogs/OrderLineList.xml";
    }
    public String getRootExpressionUsedInPage() {
        // Must stay equal to the annotation's expressionBase value.
        return "#{d.OrderLineList}";
    }

    // Calling the public createGridWithEditor again overwrites this with a new, freshly prepared
    // grid.
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor<testapp.data.entities.DOOrderLine> m_gridWithEditor;
    public org.daltenia.dataapp.view.app.BeanDataGridWithEditor<testapp.data.entities.DOOrderLine> getGridWithEditor()
    {
        return m_gridWithEditor;
    }
    public void createGridWithEditor()
    {
        // create visual part
        m_gridWithEditor = createBeanDataGridWithEditorView();
        // create grid controller and editor listeners
        org.daltenia.dataapp.controller.app.IBeanDataGridController<testapp.data.entities.DOOrderLine> gridController = createGridController();
        // The stored grid comes first so the two factories here may use it; prepare is left for
        // last so it sees all three pieces.
        org.daltenia.dataapp.view.app.BeanDataGridWithEditor.IListener<testapp.data.entities.DOOrderLine> editorListener = createBeanDataGridWithEditorListener();
        // prepare grid with controller & editor listeners
        m_gridWithEditor.prepare(testapp.data.entities.DOOrderLine.class, gridController, editorListener);
    }

    /**
     * Create BeanDataGridWithEditor for this list class
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor<testapp.data.entities.DOOrderLine> createBeanDataGridWithEditorStraight() {
        // Builds the grid with its inherited wrapper factory, so no VIOrderLine mapping;
        // createGridWithEditor takes the view variant.
        return new org.daltenia.dataapp.view.app.BeanDataGridWithEditor<testapp.data.entities.DOOrderLine>(testapp.data.entities.DOOrderLine.class);
    }

    /**
     * Create BeanDataGridWithEditor for this list class with view mapping
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor<testapp.data.entities.DOOrderLine> createBeanDataGridWithEditorView() {
        return new org.daltenia.dataapp.view.app.BeanDataGridWithEditor<testapp.data.entities.DOOrderLine>(testapp.data.entities.DOOrderLine.class) {
            @Override
            protected IDataGridWrapper<testapp.data.entities.DOOrderLine> createDataGridViewWrapper(Class beanClass)
            {
                // Uses the fixed DOOrderLine class rather than the beanClass argument, paired with
                // VIOrderLine as view class.
                return new org.daltenia.dataapp.view.app.datagridmgmt.CCDataGridView2DOFWWrapperWithViewMapping(testapp.data.entities.DOOrderLine.class,
                                                                                                   testapp.data.entities.VIOrderLine.class);
            }
        };
    }
    /**
     * Create Controller
     */
    protected org.daltenia.dataapp.controller.app.IBeanDataGridController<testapp.data.entities.DOOrderLine> createGridController() {
        // The controller is typed to DOOrderLine, the same class given to prepare.
        return new org.daltenia.dataapp.controller.app.BeanInstanceDataGridControllerDOFW<testapp.data.entities.DOOrderLine>(testapp.data.entities.DOOrderLine.class);
    }
    /**
     * Create Editor Listener
     */
    protected org.daltenia.dataapp.view.app.BeanDataGridWithEditor.IListener<testapp.data.entities.DOOrderLine> createBeanDataGridWithEditorListener() {
        return new org.daltenia.dataapp.controller.app.DefaultBeanListWithEditorListener<testapp.data.entities.DOOrderLine>(this);
    }
}
