/*
 * Editable data grid in which each row wraps its bean in a BeanInstanceAdapter, and cell
 * components bind to that adapter's per-property adapters. prepare must run first: it stores the
 * list controller that later supplies the beans, per-row controllers, column headers, reference
 * texts, new beans and removals. Each cell's component is chosen from the property's value lists
 * and Java type: combo field, combo box, calendar, checkbox or formatted field. Validation results
 * are pushed to every row adapter and folded into one status. When showDeleteInRow is set, an
 * extra leading column carries a delete button for each row.
 */
package org.daltenia.dataapp.view.app.util;

import java.io.Serializable;
import java.sql.Date;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.List;
import java.util.Set;

import org.daltenia.ccaddons.pbc.datagridview2.CCDataGridView2;
import org.daltenia.ccaddons.pbc.datagridview2.ConfigurationColumn;
import org.daltenia.ccaddons.pbc.datagridview2.PropertyFormatData;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.dataapp.controller.app.IBeanDataGridListController;
import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.app.BeanViewFactory;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.adapters.BeanInstanceAdapter;
import org.daltenia.dataapp.view.app.adapters.BeanPropertyAdapter;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.elements.componentnodes.BUTTONNode;
import org.daltenia.jsfserver.elements.componentnodes.CALENDARFIELDNode;
import org.daltenia.jsfserver.elements.componentnodes.CHECKBOXNode;
import org.daltenia.jsfserver.elements.componentnodes.COMBOBOXNode;
import org.daltenia.jsfserver.elements.componentnodes.COMBOFIELDNode;
import org.daltenia.jsfserver.elements.componentnodes.FIXGRIDNode;
import org.daltenia.jsfserver.elements.componentnodes.FORMATTEDFIELDNode;
import org.daltenia.jsfserver.elements.componentnodes.GRIDCOLNode;
import org.daltenia.jsfserver.elements.componentnodes.GRIDHEADERNode;
import org.daltenia.jsfserver.elements.componentnodes.PANENode;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.util.map.LazyLoadingMap;

/**
 * Every constructor switches the column configuration class to ConfigurationColumnEditor, and
 * createCellNode relies on that when it casts each column.
 */
public class DataGridEditor<BEANCLASS>
    extends CCDataGridView2<BEANCLASS>
{

    /**
     * Special griditem to work with beaminstance adapter
     */
    public class AdapterGridItem
        extends GridItem
        implements Serializable
    {
        /**
         * The row's adapter; transferResult and resetResult reach it directly through this field.
         */
        BeanInstanceAdapter<BEANCLASS> i_adapter;

        public AdapterGridItem(BeanInstanceAdapter<BEANCLASS> adapter)
        {
            super(adapter.getBean());
            i_adapter = adapter;
        }

        /**
         * Target of the cell binding expressions of the form .{adapters.<property>}, which resolve
         * against this map.
         */
        public LazyLoadingMap<BeanPropertyAdapter<BEANCLASS>> getAdapters()
        {
            return i_adapter.getAdapters();
        }

        /**
         * A row in DISPLAY mode never offers delete; otherwise the grid-wide flag decides.
         */
        public boolean isEnabledDelete()
        {
            if (!isEditable())
                return false;
            return DataGridEditor.this.isEnabledDelete();
        }

        public void onDelete(ActionEvent e)
        {
            DataGridEditor.this.delete(this);
        }

        /**
         * Any edit mode other than DISPLAY, for example NEW, counts as editable.
         */
        public boolean isEditable()
        {
            return i_adapter.getEditMode() != ENUMEditMode.DISPLAY;
        }
    }

    /**
     * Data members
     */
    public static final String STYLEVARIANT_DATAGRIDEDITOR = "base_beandatagrideditor";

    IBeanDataGridListController<BEANCLASS> m_listController;

    /**
     * Grid-wide switch read by each row's isEnabledDelete, which the row delete buttons bind to.
     */
    boolean m_enabledDelete = true;

    /**
     * These two flags are set from m_showDeleteInRow at each renderFIXGRIDNode and cleared once
     * the first header cell or grid column is emitted, so the delete column is added only once per
     * render.
     */
    boolean m_renderFirstHeaderColumn = false;

    boolean m_renderFirstGridColumn = false;

    boolean m_showDeleteInRow = false;

    IPageBean m_owner;

    /**
     * Constructors
     */
    public DataGridEditor()
    {
        super();
        initializeConfigurationColumnClass(ConfigurationColumnEditor.class);
    }

    public DataGridEditor(Class<BEANCLASS> dataClass, boolean usedAsRow)
    {
        super(dataClass, usedAsRow);
        initializeConfigurationColumnClass(ConfigurationColumnEditor.class);
    }

    public DataGridEditor(Class<BEANCLASS> dataClass)
    {
        super(dataClass);
        initializeConfigurationColumnClass(ConfigurationColumnEditor.class);
    }

    /**
     * Prepare during pagebean creation construction
     */
    public void prepare(IBeanDataGridListController<BEANCLASS> listController, IPageBean owner,
            IListener listener)
    {
        m_listController = listController;
        m_owner = owner;
        // The controller is stored before the beans are handed to the base grid, since
        // createGridItem and getColumnTitle read m_listController.
        super.prepare(listController.readBeans(), listener);
    }

    /**
     * Initialize the pagebean: We overwrite the default styling
     */
    @Override
    public void initializePageBeanFinished()
    {
        super.initializePageBeanFinished();

        // Set after the base initialization so these values override any styling it applied.
        getConfiguration().setGridStyleVariant(STYLEVARIANT_DATAGRIDEDITOR);
        getConfiguration().setLabelStyleVariant(null);
    }

    @Override
    public void initializePageBeanConfigItems(List<PageBeanConfigItem> configItems)
    {
        super.initializePageBeanConfigItems(configItems);
    }

    /**
     * Properties support delete column
     */
    public boolean isEnabledDelete()
    {
        return m_enabledDelete;
    }

    public void setEnabledDelete(boolean enabledDelete)
    {
        m_enabledDelete = enabledDelete;
    }

    public boolean isShowDeleteInRow()
    {
        return m_showDeleteInRow;
    }

    public void setShowDeleteInRow(boolean showDeleteInRow)
    {
        m_showDeleteInRow = showDeleteInRow;
    }

    /**
     * Hooks of CC DataGridView to adapt the rendering to the beandata adapter
     */
    public GridItem createGridItem(BEANCLASS object)
    {
        // Each bean gets its own instance controller from the list controller, wrapped in an
        // adapter marked as a grid line.
        IBeanInstanceController<BEANCLASS> instanceController = m_listController
                .createBeanController(object);
        BeanInstanceAdapter<BEANCLASS> instanceAdapter = createBeanInstanceAdapter(object,
                instanceController);
        return new AdapterGridItem(instanceAdapter);
    }

    @Override
    protected FIXGRIDNode renderFIXGRIDNode()
    {
        m_renderFirstHeaderColumn = m_showDeleteInRow;
        m_renderFirstGridColumn = m_showDeleteInRow;
        return super.renderFIXGRIDNode();
    }

    protected void beforeRenderHeaderColumnNode(GRIDHEADERNode headerNode,
            ConfigurationColumn column)
    {
        if (m_renderFirstHeaderColumn)
        {
            // Header cell above the delete column: an empty pane using the filter style variant.
            PANENode p = new PANENode().setStylevariant("ccaddons_datagridview2_filter");
            headerNode.addSubNode(p);
            m_renderFirstHeaderColumn = false;
        }
    }

    protected void beforeRenderGRIDCOLNode(FIXGRIDNode grid, ConfigurationColumn column)
    {
        if (m_renderFirstGridColumn)
        {
            // Fixed width of 25 with an empty title; the button binds to the row's onDelete and
            // enabledDelete through the .{...} row expressions.
            GRIDCOLNode gc = new GRIDCOLNode().setText("").setAlign("center").setWidth("25");
            grid.addSubNode(gc);
            BUTTONNode bt = new BUTTONNode().setActionListener(".{onDelete}").setEnabled(
                    ".{enabledDelete}").setImage(
                            "/org.daltenia.dataapp.view.images.delete_16x16.#606060.16x16.ccsvg");
            gc.addSubNode(bt);
            m_renderFirstGridColumn = false;
        }
    }

    protected ROWDYNAMICCONTENTBinding.ComponentNode renderCellNode(ConfigurationColumn column)
    {
        // The DOFW property metadata of the column on the grid's data class drives the choice of
        // cell component.
        DOFWProperty prop = DOFWRepository.getProperty(m_dataClass, column.getPropertyName());
        return createCellNode(column, prop);
    }

    protected ROWDYNAMICCONTENTBinding.ComponentNode createCellNode(ConfigurationColumn column, DOFWProperty prop)
    {
        ConfigurationColumnEditor bColumn = (ConfigurationColumnEditor)column;
        // Choice order: a data-grid value list always gives a combo field; a select-info or
        // string-array value list gives a combo field only when the column sets useComboField,
        // otherwise a combo box; without value lists the Java type decides.
        if (checkForComboField(prop)
                || (bColumn.m_useComboField && checkForComboBox(prop)))
        {
            COMBOFIELDNode node = new COMBOFIELDNode();
            node.setAdapterbinding(".{adapters." + bColumn.getPropertyName() + "}");
            node.setWidth("100%");
            if (!bColumn.isEnabled())
                node.setEnabled(false);
            node.setStylevariant(bColumn.getLabelStyleVariant());
            node.setAlign(bColumn.getAlign());
            return node;
        }
        else if (checkForComboBox(prop))
        {
            COMBOBOXNode node = new COMBOBOXNode();
            node.setAdapterbinding(".{adapters." + bColumn.getPropertyName() + "}");
            node.setWidth("100%");
            node.setValuetextmode("VALUE");
            if (!bColumn.isEnabled())
                node.setEnabled(false);
            node.setStylevariant(bColumn.getLabelStyleVariant());
            node.setAlign(bColumn.getAlign());
            return node;
        }
        else
        {
            Class<?> propClass = prop.getType();
            // java.sql.Date and the three java.time types all use the calendar field, which takes
            // the column's timezone.
            if (Date.class.isAssignableFrom(propClass)
                    || LocalDate.class.isAssignableFrom(propClass)
                    || LocalTime.class.isAssignableFrom(propClass)
                    || LocalDateTime.class.isAssignableFrom(propClass))
            {
                // date/time input field
                CALENDARFIELDNode node = new CALENDARFIELDNode();
                node.setAdapterbinding(".{adapters." + bColumn.getPropertyName() + "}");
                node.setWidth("100%");
                if (!bColumn.isEnabled())
                    node.setEnabled(false);
                node.setTimezone(bColumn.getTimezone());
                node.setStylevariant(bColumn.getLabelStyleVariant());
                node.setAlign(bColumn.getAlign());
                return node;
            }
            else if (Boolean.class.isAssignableFrom(propClass))
            {
                CHECKBOXNode node = new CHECKBOXNode();
                node.setAdapterbinding(".{adapters." + bColumn.getPropertyName() + "}");
                if (!bColumn.isEnabled())
                    node.setEnabled(false);
                node.setStylevariant(bColumn.getLabelStyleVariant());
                node.setAlign(bColumn.getAlign());
                node.setFlush(true);
                return node;
            }
            else
            {
                // Alignment, format and mask come from the base grid's format data for the
                // property rather than from the column's align setting, and the same mask applies
                // during input.
                PropertyFormatData format = findFormatData(column.getPropertyName());

                FORMATTEDFIELDNode node = new FORMATTEDFIELDNode();
                node.setAdapterbinding(".{adapters." + bColumn.getPropertyName() + "}");
                node.setWidth("100%");
                if (!bColumn.isEnabled())
                    node.setEnabled(false);
                node.setAlign(format.getAlign());
                node.setFlush(true);
                node.setFormat(format.getFormat());
                node.setFormatmask(format.getFormatmask());
                node.setFormatmaskduringinput(format.getFormatmask());
                node.setStylevariant(bColumn.getLabelStyleVariant());
                return node;
            }
        }
    }

    @Override
    protected String findPropertySearchableStringValue(BEANCLASS object, ConfigurationColumn column,
            Object value)
    {
        DOFWProperty prop = DOFWRepository.getProperty(m_dataClass, column.getPropertyName());
        // For value-list columns the searchable text appends the controller's reference text to
        // the raw value, e.g. value 3 with reference text Open gives "3Open"; without reference
        // text only the value is used, and a null value yields null.
        if (checkForComboBox(prop) || checkForComboField(prop))
        {
            String refText = m_listController.getRefText(object, column.getPropertyName());
            if (value != null && refText != null)
                return value.toString() + refText;
            else if (value != null)
                return value.toString();
            else
                return null;
        }
        return super.findPropertySearchableStringValue(object, column, value);
    }

    protected boolean checkForComboBox(DOFWProperty prop)
    {
        // A property counts as a combo box when either kind of value list, by select info or by
        // string array, is registered for its column.
        return DataAppRepository.getValidValuesBySelectInfo(m_dataClass, prop.getColumn()) != null
                || DataAppRepository.getValidValuesByStringArray(m_dataClass, prop.getColumn()) != null;
    }

    protected boolean checkForComboField(DOFWProperty prop)
    {
        return DataAppRepository.getValidValuesByDataGridDOFW(m_dataClass, prop.getColumn()) != null;
    }

    /**
     * Reloads the beans from the list controller
     */
    public void refreshData()
    {
        refreshData(m_listController.readBeans());
    }

    /**
     * Provide for transfer results
     */
    public ENUMEditorStatus transferResult(ValidationResult result)
    {
        // The loop does not stop at the first error, so every row adapter receives the result; the
        // outcome is ERROR if any row reports it, otherwise OK, which includes an empty grid.
        ENUMEditorStatus status = ENUMEditorStatus.OK;
        for (GridItem item : m_grid.getItems())
        {
            // The cast expects every grid item to have been created as an AdapterGridItem, as
            // createGridItem and createNewItem do.
            BeanInstanceAdapter<BEANCLASS> adapter = ((AdapterGridItem)item).i_adapter;
            adapter.transferResult(result);
            if (adapter.getStatus() == ENUMEditorStatus.ERROR)
            {
                status = ENUMEditorStatus.ERROR;
            }
        }
        return status;
    }

    public void resetResult()
    {
        for (GridItem item : m_grid.getItems())
            ((AdapterGridItem)item).i_adapter.resetResult();
    }

    protected String getColumnTitle(ConfigurationColumn column)
    {
        return m_listController.getColumnHeader(column.getPropertyName());
    }

    /**
     * Plus/transient functions
     */
    public void createNewItem()
    {
        // The new bean's controller is put into NEW mode before its adapter is built; the row is
        // inserted at the top and, after the old selection is cleared, becomes the only selected
        // and focused row.
        BEANCLASS bean = m_listController.createNewItem();
        IBeanInstanceController<BEANCLASS> beanController = m_listController
                .createBeanController(bean);
        beanController.setEditMode(ENUMEditMode.NEW);
        BeanInstanceAdapter<BEANCLASS> beanInstanceAdapter = createBeanInstanceAdapter(bean,
                beanController);
        GridItem gi = new AdapterGridItem(beanInstanceAdapter);
        m_grid.getItems().add(0, gi);
        m_grid.deselectCurrentSelection();
        m_grid.selectAndFocusItem(gi);
    }

    private BeanInstanceAdapter<BEANCLASS> createBeanInstanceAdapter(BEANCLASS bean,
            IBeanInstanceController<BEANCLASS> instanceController)
    {
        BeanInstanceAdapter<BEANCLASS> beanInstanceAdapter = BeanViewFactory
                .createBeanInstanceAdapter(bean);
        beanInstanceAdapter.prepare(this, bean, instanceController, null);
        // Grid-line mode is set after prepare, on every adapter this grid creates.
        beanInstanceAdapter.setUsedInGridLine(true);
        return beanInstanceAdapter;
    }

    protected void delete(GridItem gi)
    {
        // The row leaves the display first, and then the controller is asked to remove the bean.
        m_grid.getItems().remove(gi);
        m_listController.removeBean(gi.getObject());
    }

    public void deleteSelectedItems()
    {
        // Each selected row goes through delete, so the controller is told of every removal.
        Set<GridItem> items = m_grid.getSelectedItems();
        for (GridItem item : items)
            delete(item);
    }
}
