package org.daltenia.dataapp.view.app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.controller.app.IBeanListController;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.resolve.ControllerResolver;
import org.daltenia.dataapp.logic.validation.ValidationQuery;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.view.app.BeanViewFactory;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.FrameListEditor;
import org.daltenia.dataapp.view.app.IEditorPageBean;
import org.daltenia.dataapp.view.app.IRefreshData;
import org.daltenia.dataapp.view.app.adapters.BeanInstanceAdapter;
import org.daltenia.dataapp.view.app.adapters.BeanPropertyAdapter;
import org.daltenia.dataapp.view.messages.impl.MessageDataContextValidation;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.elements.adapter.ComponentAdapterByAnnotation;
import org.daltenia.jsfserver.elements.adapter.ComponentAttribute;
import org.daltenia.jsfserver.elements.adapter.IFIXGRIDComponentAdapterBinding;
import org.daltenia.jsfserver.elements.events.BaseActionEventDrop;
import org.daltenia.jsfserver.elements.impl.FIXGRIDBinding;
import org.daltenia.jsfserver.elements.impl.FIXGRIDItem;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.messages.DialogMessageBus;
import org.daltenia.jsfserver.messages.IDialogMessageBusListener;
import org.daltenia.jsfserver.pagebean.IDestroyable;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.util.map.LazyLoadingMap;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.UniqueIdCreator;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * This class provides the implementation of a grid with framed and scrollable bean editors within
 * the grid. This kind of editor is especially useful for a small to middle number of beans (because
 * there is no paging provided).
 */
public abstract class EditorBeanGridFrameListEditor<BEANCLASS> extends PageBeanComponent implements
        IEditorPageBean, IRunningInEmbeddedMode, IDestroyable, IRefreshData {
    /**
     * Listener which can be used to react on selection and execution of a grid entry
     */
    public interface IListener<BEANCLASS> {
        public void reactOnGridItemSelect(BeanInstanceAdapter<BEANCLASS> itemAdapter);

        public void reactOnGridItemExecute(BeanInstanceAdapter<BEANCLASS> itemAdapter);
    }

    public static class DefaultListener<BEANCLASS> implements IListener<BEANCLASS> {

        @Override
        public void reactOnGridItemSelect(BeanInstanceAdapter<BEANCLASS> itemAdapter) {

        }

        @Override
        public void reactOnGridItemExecute(BeanInstanceAdapter<BEANCLASS> itemAdapter) {

        }

    }

    public class MyFIXGRIDListBinding extends FIXGRIDListBinding<GridItem> {
        @Override
        protected void processMultipleSort() {
            super.processMultipleSort();
        }
    }

    /**
     * Standard adapter for grid items
     */
    public class GridItem extends FIXGRIDItem {

        BeanInstanceAdapter<BEANCLASS> i_beanAdapter;
        Map<String, Object> i_addData = null;

        public GridItem(BeanInstanceAdapter<BEANCLASS> beanAdapter) {
            i_beanAdapter = beanAdapter;
        }

        public LazyLoadingMap<BeanPropertyAdapter<BEANCLASS>> getAdapters() {
            return i_beanAdapter.getAdapters();
        }

        public String getStatusOverallImage() {
            return i_beanAdapter.getStatusOverallImage();
        }

        public String getStatusImage() {
            return i_beanAdapter.getStatusImage();
        }

        public String getStatusOverallColor() {
            return i_beanAdapter.getStatusOverallColor();
        }

        public String getStatusColor() {
            return i_beanAdapter.getStatusColor();
        }

        public String getStatusOverallBgpaint() {
            return i_beanAdapter.getStatusOverallBgpaint();
        }

        public String getStatusBgpaint() {
            return i_beanAdapter.getStatusBgpaint();
        }

        /**
         * Map for additional data which can be put into the items (useful "technical" data, icons
         * which are calculated ...).
         */
        public Map<String, Object> getAddData() {
            return i_addData;
        }

        /**
         * Method to add an add data
         */
        public void addData(String key, Object data) {
            // The map is created on the first addData(). Until then getAddData() returns null.
            if (i_addData == null)
                i_addData = new HashMap<String, Object>();
            i_addData.put(key, data);
        }

        /**
         * Rows in DISPLAY mode can never be deleted, whatever enableDelete()/disableDelete() set.
         */
        public boolean isEnabledDelete() {
            if (isEditable() == false)
                return false;
            return m_enabledDelete;
        }

        public void onDelete(ActionEvent e) {
            delete(this);
        }

        public void onRowSelect() {
            processRowSelection(this);
            if (m_listener != null) {
                m_listener.reactOnGridItemSelect(i_beanAdapter);
            }
        }

        public void onRowExecute() {
            if (m_listener != null) {
                m_listener.reactOnGridItemExecute(i_beanAdapter);
            }
        }

        /**
         * Dropping reorders all selected rows to sit next to this row. Example: rows A,B,C,D,E
         * with B and D selected, dropped on the lower half of E: removing gives A,C,E, E is at
         * index 2, the lower half moves that to 3, and inserting gives A,C,E,B,D.
         */
        public void onRowDrop(BaseActionEventDrop event) {
            // first step: save all selected items
            Collection<GridItem> selectedItems = m_grid.getSelectedItemsAsSequence();
            // second step: remove all selected items
            for (GridItem gi : selectedItems) {
                // The drop target stays in the list even when it is selected, because the insert
                // position is taken from its index after the other rows are removed. If it were
                // removed, indexOf would return -1.
                if (gi == this)
                    continue;
                m_grid.getItems().remove(gi);
            }
            // third step: find insert position
            int targetIndex = m_grid.getItems().indexOf(this);
            // A drop on the lower half of the target row, 50 percent or more, inserts after it. A
            // drop on the upper half inserts before it.
            if (event.getPercentageVertical() >= 50) {
                targetIndex++;
            }
            // fourth step: insert items again
            for (GridItem gi : selectedItems) {
                if (gi == this)
                    continue;
                m_grid.getItems().add(targetIndex, gi);
                // The index moves on after each insert so the selected rows keep their relative
                // order.
                targetIndex++;
            }
            // fifth step: notify list controller
            m_listController.notifyBeanSequence(getAllBeansInGrid());
        }

        public BEANCLASS getBean() {
            return i_beanAdapter.getBean();
        }

        public BeanInstanceAdapter<BEANCLASS> getBeanAdapter() {
            return i_beanAdapter;
        }

        public IBeanInstanceController<BEANCLASS> getBeanController() {
            return i_beanAdapter.getController();
        }

        public boolean isEditable() {
            return i_beanAdapter.getController().getEditMode() != ENUMEditMode.DISPLAY;
        }
    }

    /**
     * Grid adapter binding to provide standard attributes
     */
    public class MyGridAdapterBinding extends ComponentAdapterByAnnotation implements
            IFIXGRIDComponentAdapterBinding {

        /**
         * Step1: Methods from IFIXGridComponentAdapterBinding
         */
        public FIXGRIDBinding<?> getGrid() {
            return m_grid;
        }

        @ComponentAttribute
        public FIXGRIDBinding<?> getObjectbinding() {
            return m_grid;
        }

        /**
         * Step2: Attributes of grid
         */
        @ComponentAttribute
        public String getHeight() {
            return m_gridHeight;
        }

        @ComponentAttribute
        public String getWidth() {
            return m_gridWidth;
        }

        @ComponentAttribute
        public boolean getShowemptyrows() {
            return m_showEmptyRows;
        }

        @ComponentAttribute
        public int getShowemptyrowsminvisibleamount() {
            return m_showEmptyRowsMinVisibleAmount;
        }

        @ComponentAttribute
        public String getRowbackground() {
            // This is a row expression for the statusOverallColor property of each GridItem, not a
            // fixed colour.
            return ".{statusOverallColor}";
        }

        /**
         * Step4: Application of drag/drop IDs for selected items
         */
        @ComponentAttribute
        public String getRowdragsend() {
            // The ids include m_uuid, which is random per editor instance, so ids from different
            // editor instances differ. Returning null turns off row dragging.
            if (m_listController.isItemSequenceRelevant())
                return m_uuid + ":GRID";
            else
                return null;
        }

        @ComponentAttribute
        public String getRowdropreceive() {
            // Drop receiving is switched on together with dragging, only when the controller
            // treats the item order as relevant.
            if (m_listController.isItemSequenceRelevant())
                return m_uuid + ":verticalsplit";
            else
                return null;
        }

        public void onAction(ActionEvent event) {
            // The adapter handles the event first, then the grid binding gets the same event.
            super.onAction(event);
            m_grid.onGridAction(event);
        }

    }

    /**
     * UUID which is used to build the drag/drop IDs of the grid rows
     */
    String m_uuid = UniqueIdCreator.createRandomId();

    /**
     * Edit mode for the complete list
     */
    ENUMEditMode m_editMode;

    /**
     * Class of values in the list (required for transfer to controller)
     */
    Class<BEANCLASS> m_beanClass;

    /**
     * List controller for this list
     */
    IBeanListController<BEANCLASS> m_listController;

    /**
     * Data context with which the list controller is linked
     */
    DCDataContext<?> m_dataContext;

    /**
     * Name of the property in the data context which holds the list
     */
    String m_dataContextPropertyName = null;

    /**
     * Runtime model of grid (rows)
     */
    FIXGRIDListBinding<GridItem> m_grid = new MyFIXGRIDListBinding();

    /**
     * Frame editor
     */
    FrameListEditor m_frame = new FrameListEditor();

    private IListener m_listener;

    private boolean m_enabledDelete = true;

    private GridItem m_selectedGridItem;

    private IPageBean m_selectedBeanDetailUI;

    /**
     * Default settings for grid
     */
    String m_gridWidth = "100%";
    String m_gridHeight = null;
    boolean m_showEmptyRows = false;
    int m_showEmptyRowsMinVisibleAmount = 2;
    int m_sbVisibleAmount = 8;

    /**
     * Adapter for the grid binding
     */
    MyGridAdapterBinding m_gridAdapter = new MyGridAdapterBinding();

    boolean m_justUpdatingListMySelf = false;

    private DataContext.DefaultListener m_dataContextListener;

    public EditorBeanGridFrameListEditor() {
        // m_messageBusListener is declared further down but is a field initializer. It is
        // therefore already non-null when the constructor body runs.
        DialogMessageBus.instance().addListener(m_messageBusListener);
    }

    /**
     * Method to prepare the editor
     */
    public void prepare(ENUMEditMode editMode, DCDataContext<?> dataContext, Class<BEANCLASS> beanClass,
            String dataContextPropertyName, final IListener listener) {
        // The fields must be set before the controller is created, because the default
        // creaeteBeanListController reads these fields rather than its parameters.
        m_editMode = editMode;
        m_beanClass = beanClass;
        m_dataContext = dataContext;
        m_dataContextPropertyName = dataContextPropertyName;
        m_listener = listener;

        m_listController = creaeteBeanListController(m_editMode, m_dataContext, m_beanClass,
                dataContextPropertyName);

        m_frame.prepare(m_grid, new FrameListEditor.IListener() {

            public void reactOnNew() {
                createNewItem();
            }

            public void reactOnEditColumns() {
                m_grid.onEditColumnDetails(null);
            }

            public void reactOnOpenExports() {
                m_grid.onOpenGridExportFunctions(null);
            }

            // The frame's delete button needs a selected row and the editor-wide flag. It does not
            // check the row's own edit mode.
            public boolean isDeleteEnabled() {
                return m_grid.isItemSelected() && m_enabledDelete;
            }

            public void reactOnDelete() {
                GridItem item = m_grid.getSelectedItem();
                if (item != null)
                    delete(item);
            }

            public boolean checkIfItemIsSelected() {
                return m_grid.isItemSelected();
            }

            public ENUMEditorStatus getListStatus() {
                return getStatus();
            }

        }, editMode);
        // The grid is filled before the data context listener is added, so this first fill does
        // not go through takeOverUpdatedListOfDataContext.
        updateGridData();

        m_dataContextListener = new DataContext.DefaultListener() {

            @Override
            public void reactOnListUpdate(Object contentType, List objects) {
                // Only list updates that arrive on the UI thread are taken over. Updates from
                // other threads leave the grid unchanged until the next refreshData().
                if (HttpSessionAccess.checkIfRunningInUIThread()) {
                    try {
                        takeOverUpdatedListOfDataContext(contentType.toString());
                    } catch (Throwable t) {

                    }
                }
            }

        };
        dataContext.addListener(m_dataContextListener);
    }

    /**
     * Special preparation for running within embedded iframe
     */
    public void prepareRunningInEmbeddedMode() {
    }

    /**
     * Method for "enable delete button"
     */
    public void enableDelete() {
        m_enabledDelete = true;
    }

    /**
     * Method for "disable delete button"
     */
    public void disableDelete() {
        m_enabledDelete = false;
    }

    /**
     * Grid object
     */
    public FIXGRIDListBinding<GridItem> getGrid() {
        return m_grid;
    }

    /**
     * Adapter for grid binding
     */
    public MyGridAdapterBinding getGridAdapter() {
        return m_gridAdapter;
    }

    /**
     * Frame object
     */
    public FrameListEditor getFrame() {
        return m_frame;
    }

    /**
     * Width of grid
     */
    public String getGridWidth() {
        return m_gridWidth;
    }

    /**
     * The requested width goes to the frame. The grid itself is then always "100%" so that it
     * fills the frame.
     */
    public void setGridWidth(String gridWidth) {
        m_frame.setWidth(gridWidth);
        m_gridWidth = "100%";
    }

    /**
     * Height of grid
     */
    public String getGridHeight() {
        return m_gridHeight;
    }

    /**
     * The same applies to the height: the frame takes the value and the grid gets "100%". Until
     * this is called the grid height stays null.
     */
    public void setGridHeight(String gridHeight) {
        m_frame.setHeight(gridHeight);
        m_gridHeight = "100%";
    }

    /**
     * Status of list, calculated from the current validation result of the data context
     */
    public ENUMEditorStatus getStatus() {
        return calculateStatus();
    }

    public ENUMEditorStatus getStatusOfActualContent() {
        return getStatus();
    }

    public ENUMEditorStatus getStatusOverall() {
        return getStatus();
    }

    /**
     * Icon to be used in the case of an error status. Otherwise "null" is returned
     */
    public String getStatusImage() {
        return findImage(getStatus());
    }

    public String getStatusImageOfActualContent() {
        return findImage(getStatusOfActualContent());
    }

    /**
     * Controller object for the beans (e.g. to add/remove beans or to manage the update of the
     * beans)
     */
    public IBeanListController<BEANCLASS> getListController() {
        return m_listController;
    }

    /**
     * Dirty indicator for the list in order to decide if update persistence needs to be called
     */
    public boolean checkIfContentIsDirty() {
        // This always reports dirty, so persistence is always updated.
        return true;
    }

    /**
     * Current edit mode of list
     */
    public ENUMEditMode getEditMode() {
        return m_editMode;
    }

    /**
     * Class of items in grid
     */
    public Class<BEANCLASS> getBeanClass() {
        return m_beanClass;
    }

    /**
     * Current data context of list
     */
    public DCDataContext<?> getDataContext() {
        return m_dataContext;
    }

    /**
     * Sub-component which is currently displayed in detail area (for the case that a detail UI was
     * requested)
     */
    public IPageBean getSelectedBeanDetailUI() {
        return m_selectedBeanDetailUI;
    }

    /**
     * Availability indicator telling if "selectedBeanDetailUI" can be retrieved or not
     */
    public boolean getAvailableSelectedBeanDetailUI() {
        return m_selectedBeanDetailUI != null;
    }

    /**
     * Only the values present in initData are written into this page bean's properties.
     */
    public void initializePageBean(Map<String, String> initData) {
        super.initializePageBean(initData);

        // transfer the init data to the pojo
        PojoManager.transferStringMapDataIntoPojoChangesOnly(initData, this, false);
    }

    public void destroy() {
        // The listener is set to null after removal, so a second destroy() skips the message bus.
        if (m_messageBusListener != null) {
            DialogMessageBus.instance().removeListener(m_messageBusListener);
            m_messageBusListener = null;
        }
        if (m_dataContextListener != null) {
            m_dataContext.removeListener(m_dataContextListener);
            m_dataContextListener = null;
        }
        for (GridItem item : m_grid.getItems()) {
            item.i_beanAdapter.destroy();
        }
    }

    /**
     * Called on setup/synchronization of the page: updates the grid items and refreshes the data
     * of all bean adapters
     */
    public void refreshData() {
        // Rows are updated first, so rows that were just added are refreshed in the same pass.
        updateGridDataWithDeltaManagement();
        for (GridItem item : m_grid.getItems()) {
            item.i_beanAdapter.refreshData();
        }
    }

    // Standard methods
    /**
     * Root expression used in the page; none by default
     */
    public String getRootExpressionUsedInPage() {
        return null;
    }

    /**
     * Provide of controller for list access
     */
    protected IBeanListController<BEANCLASS> creaeteBeanListController(ENUMEditMode editMode, DCDataContext<?> dataContext,
            Class<BEANCLASS> beanClass, String dataContextPropertyName) {
        // This reads the fields set in prepare(), not the parameters passed in.
        return ControllerResolver.getBeanListController(m_editMode, m_dataContext, m_beanClass, dataContextPropertyName);
    }

    /**
     * Method which is called when a grid row is selected -> displays the detail area UI with the
     * selected bean
     */
    protected void processRowSelection(GridItem gridItem) {
        m_selectedGridItem = gridItem;
        m_selectedBeanDetailUI = this.createDetailUIForSelectedBean(gridItem.getBean());
        if (m_selectedBeanDetailUI != null) {
            // Embedded mode is prepared before the outest editor's prepare() is called. The order
            // is the same in showDetailEditorInDetailAreaa().
            if (m_selectedBeanDetailUI instanceof IRunningInEmbeddedMode) {
                ((IRunningInEmbeddedMode) m_selectedBeanDetailUI).prepareRunningInEmbeddedMode();
            }
            if (m_selectedBeanDetailUI instanceof EditorBeanInstanceFrameOutestEditor) {
                ((EditorBeanInstanceFrameOutestEditor) m_selectedBeanDetailUI).prepare(m_editMode, m_selectedGridItem
                        .getBeanAdapter().getDataContext(), gridItem.getBean());
            }
        }
    }

    /**
     * Method to show a page bean in the detail area. This method can be handed over as listener to
     * a sub-component in order to make it display its detail editor.
     */
    protected void showPageBeanInDetailArea(IPageBean pageBean) {
        m_selectedBeanDetailUI = pageBean;
    }

    /**
     * Method to remove the detail UI
     */
    protected void clearDetailArea() {
        m_selectedBeanDetailUI = null;
    }

    /**
     * Method to create a detail area with a bean editor for an arbitrary bean
     */
    protected void showDetailEditorInDetailAreaa(DCDataContext<BEANCLASS> beanDataContext) {
        m_selectedBeanDetailUI = this.createDetailUIForSelectedBean(beanDataContext.getHomeObject());
        if (m_selectedBeanDetailUI != null) {
            if (m_selectedBeanDetailUI instanceof IRunningInEmbeddedMode) {
                ((IRunningInEmbeddedMode) m_selectedBeanDetailUI).prepareRunningInEmbeddedMode();
            }
            if (m_selectedBeanDetailUI instanceof EditorBeanInstanceFrameOutestEditor) {
                ((EditorBeanInstanceFrameOutestEditor) m_selectedBeanDetailUI).prepare(m_editMode, beanDataContext, beanDataContext.getHomeObject());
            }
        }
    }
    
    /**
     * Method to create the detail UI for the selected bean
     */
    protected IPageBean createDetailUIForSelectedBean(BEANCLASS selectedBean) {
        return null;
    }

    /**
     * Method to set up the grid data from the controller
     */
    protected void updateGridData() {
        // All existing rows are replaced by new GridItems. updateGridDataWithDeltaManagement()
        // keeps rows instead.
        m_grid.getItems().clear();
        List<BEANCLASS> items = m_listController.readBeans();

        // asks controller to sort the output collection if required
        m_listController.sortBeansIfRequired(items);

        for (BEANCLASS item : items) {
            GridItem gi = this.createGridItem(item, m_editMode);
            m_grid.getItems().add(gi);
        }
    }

    /**
     * Method to update ONLY if there are changes to the list. This has the substantial advantage
     * that the existing grid items remain
     */
    protected void updateGridDataWithDeltaManagement() {
        // Existing GridItems, and with them their adapters and any addData, are kept for beans
        // that are still in the list.
        List<BEANCLASS> items = m_listController.readBeans();

        // asks controller to sort the output collection if required
        m_listController.sortBeansIfRequired(items);
        // The loop below removes matched beans from this copy only, so the list returned by the
        // controller is not changed. What is left are the beans that have no row yet.
        items = new ArrayList<BEANCLASS>(items);

        // remove all deleted items from grid
        for (int i = m_grid.getItems().size() - 1; i >= 0; i--) {
            GridItem gi = m_grid.getItems().get(i);
            if (items.contains(gi.i_beanAdapter.getBean()) == false) {
                m_grid.getItems().remove(i);
            } else {
                // Only one occurrence is removed per row, so a bean listed twice gets one row for
                // each occurrence.
                items.remove(gi.i_beanAdapter.getBean());
            }
        }

        // create grid entries
        for (BEANCLASS item : items) {
            GridItem gi = this.createGridItem(item, m_editMode);
            m_grid.getItems().add(gi);
        }
    }

    /**
     * Deletion of bean
     */
    protected void delete(GridItem gi) {
        // remove item from grid
        try {
            // The flag is reset in finally, so a failing controller call does not leave later list
            // updates ignored.
            this.m_justUpdatingListMySelf = true;
            m_grid.getItems().remove(gi);

            // remove from list controller
            m_listController.removeBean(gi.i_beanAdapter.getBean());
            m_listController.notifyBeanSequence(getAllBeansInGrid());

            // clear the detail UI area
            clearDetailArea();
        } finally {
            this.m_justUpdatingListMySelf = false;
        }
    }

    /**
     * Method to create a new item
     */
    protected void createNewItem() {
        try {
            this.m_justUpdatingListMySelf = true;
            BEANCLASS newItem = m_listController.createNewItem();
            // A new row is always created in NEW mode, whatever the edit mode of the list.
            GridItem gi = this.createGridItem(newItem, ENUMEditMode.NEW);
            m_grid.getItems().add(gi);
            // The current selection is cleared first so that only the new row ends up selected.
            m_grid.deselectCurrentSelection();
            m_grid.selectAndFocusItem(gi);

            // notify the controller about the new bean sequence
            m_listController.notifyBeanSequence(getAllBeansInGrid());
        } finally {
            this.m_justUpdatingListMySelf = false;
        }
    }

    /**
     * Central creation method for a grid item -> use factory method for further details
     */
    protected GridItem createGridItem(BEANCLASS bean, ENUMEditMode editMode) {
        // Each bean gets its own controller, created by the list controller, so edit modes can
        // differ per row.
        IBeanInstanceController<BEANCLASS> beanController = this.m_listController.createBeanController(bean);
        beanController.setEditMode(editMode);
        BeanInstanceAdapter<BEANCLASS> beanInstanceAdapter = createBeanInstanceAdapter(this, bean, beanController);
        // The adapter is marked as used inside a grid line before the GridItem wraps it.
        beanInstanceAdapter.setUsedInGridLine(true);
        GridItem gi = createGridItem(beanInstanceAdapter);
        return gi;
    }

    public DCDataContext<BEANCLASS> getDataContextForItem(BEANCLASS bean) {
        // Only list controllers of type BeanListControllerBaseDOFW can provide a data context per
        // item. Any other controller makes this throw an Error.
        if (m_listController instanceof BeanListControllerBaseDOFW) {
            return ((BeanListControllerBaseDOFW) m_listController).getDataContextForItem(bean);
        } else {
            throw new Error("Internal error: this method only works if the list controller is a sub-class of BeanListControllerBaseDOFW.");
        }
    }
    
    /**
     * Factory method for bean adapter
     */
    protected BeanInstanceAdapter<BEANCLASS> createBeanInstanceAdapter(
            EditorBeanGridFrameListEditor<BEANCLASS> editorBeanGridFrameListEditor, BEANCLASS bean,
            IBeanInstanceController<BEANCLASS> beanController) {
        return BeanViewFactory.createBeanInstanceAdapter(this, bean, beanController, null);
    }

    /**
     * Factory method for grid items
     */
    protected GridItem createGridItem(BeanInstanceAdapter<BEANCLASS> beanInstanceAdapter) {
        GridItem gi = new GridItem(beanInstanceAdapter);
        return gi;
    }

    /**
     * Method for reset the evaluation of data context validation for all UI items
     */
    protected void resetResult() {
        for (GridItem gi : m_grid.getItems()) {
            gi.i_beanAdapter.resetResult();
        }
    }

    protected void transferResult(ValidationResult result) {
        // overwrite if specific method for processing validation result should be available
    }

    // Standard logic
    private void processMessage(Object o) {
        if (o instanceof MessageDataContextValidation) {
            DCDataContext<?> dc = ((MessageDataContextValidation) o).getDataContext();
            ValidationResult result = ((MessageDataContextValidation) o).getValidationResult();
            // Validation messages for data contexts outside this editor's data context are
            // ignored. Inside it, every row is reset before transferResult() sees the new result.
            if (DataAppUtil.checkIfDataContextIsContainedInDataContext(m_dataContext, dc)) {
                resetResult();
                transferResult(result);
            }
        } else if (o instanceof MessageDataAsyncPageBeanUpdate
                && ((MessageDataAsyncPageBeanUpdate) o).getPageBean() == this) {
            refreshData();
        }
    }

    // internal variables
    private IDialogMessageBusListener m_messageBusListener = new IDialogMessageBusListener() {

        @Override
        public void reactOnMessage(Object o) {
            processMessage(o);
        }

        @Override
        public boolean checkIfMessageIsRelevant(Object o) {
            // Every message is accepted here. The filtering happens in processMessage().
            return true;
        }

    };

    // internal method
    protected ENUMEditorStatus calculateStatus() {

        // check on data context validation result
        if (getCurrentValidationResult() != null && getCurrentValidationResult().isValid() == false) {

            ValidationQuery vq = new ValidationQuery();
            for (GridItem gi : m_grid.getItems()) {
                vq.addBean(gi.getBean());
            }

            boolean containsError = getCurrentValidationResult().checkIfContainsInfo(vq);

            if (containsError) {
                return ENUMEditorStatus.ERROR;
            } else {
                return ENUMEditorStatus.OK;
            }
        } else {
            return ENUMEditorStatus.OK;
        }
    }

    private ValidationResult getCurrentValidationResult() {
        return getDataContext().getAttachedDataContextInfoValidationResult().getActiveResult();
    }

    protected String findImage(ENUMEditorStatus status) {
        // A null status makes the switch throw a NullPointerException. Only ERROR gives an image.
        switch (status) {
        case ERROR:
            return DataAppUtil.getErrorImage();
        case OK:
            return null;
        }
        return null;
    }

    protected void takeOverUpdatedListOfDataContext(String dataContextPropertyName) {

        // delete() and createNewItem() set this flag while they change the list through the
        // controller. The list update event that this triggers must not rebuild the grid behind
        // their back.
        if (m_justUpdatingListMySelf) {
            return;
        }

        if (ValueManager.checkIfStringsAreEqual(m_dataContextPropertyName, dataContextPropertyName)) {
            updateGridDataWithDeltaManagement();
        }
    }

    protected Collection<BEANCLASS> getAllBeansInGrid() {
        List<BEANCLASS> result = new ArrayList<BEANCLASS>();
        for (GridItem gi : m_grid.getItems()) {
            result.add(gi.getBean());
        }
        return result;
    }
}
