/*
 * Shows a modeless popup in which the user searches a data grid of a referenced entity class and
 * picks one row, whose key and display text are then reported to a listener. startValueHelp gets
 * an instance from DataAppPackages and calls one of the prepare overloads. Prepare fills the
 * fields from DataAppValidValuesByDataGridViewDOFW metadata, either looked up by bean class and
 * property or passed in, then defaults the ordering and builds the grid. prepareExecute then
 * configures columns, chronology row colours, usage variants, preset filters and focus. A grid
 * execute goes through processObjectSelection to m_listener, which startValueHelp wraps so the
 * caller closes the popup afterwards. The fields set by applyInfo must be filled before
 * createDataGrid and prepareExecute, since both read m_refClass and m_columnNames.
 */
package org.daltenia.dataapp.view.validvalues;

import java.io.Serializable;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

import org.daltenia.ccaddons.pbc.datagridview2dofw.CCDataGridView2DOFW;
import org.daltenia.ccaddons.pbc.usagevariants.CCUsageVariantButton;
import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.usagevariants.UsageVariantManager;
import org.daltenia.dataapp.controller.textresolving.IBeanTextResolver;
import org.daltenia.dataapp.controller.textresolving.ProviderFactoryBeanTextResolver;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppValidValuesByDataGridViewDOFW;
import org.daltenia.dataapp.logic.validvalues.IValueResolver;
import org.daltenia.dataapp.logic.validvalues.ValidValuesByDataGridViewDOFW;
import org.daltenia.dataapp.util.DataAppPackages;
import org.daltenia.dataapp.view.chronology.ChronologyItem;
import org.daltenia.dataapp.view.chronology.ENUMChronologyAction;
import org.daltenia.dataapp.view.chronology.SessionChronology;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.defaultscreens.ModelessPopup;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.PageBean;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.jsfserver.util.StyleManager;
import org.daltenia.util.log.CLog;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * This UI bean allows selecting entities by inserting search data (columns +
 * searchtext). The selected entities may have 1-n relationship to some parent
 * and in that case there may be some search conditions added programmatically.
 */
@CCGenClass(expressionBase = "#{d.ValidValuesByDGV2DOFWUI}")
public class ValidValuesByDGV2DOFWUI extends PageBean implements Serializable, ICCEEConstants {

    //
    // instance members
    //
    /**
     * Listener
     */
    protected IListener m_listener;

    /**
     * dgv2dofw object
     */
    protected CCDataGridView2DOFW<Object> m_dataGrid;

    /**
     * Data Grid usage variants
     */
    protected CCUsageVariantButton m_usageVariants = new CCUsageVariantButton();

    /**
     * Class of referenced entity
     */
    protected Class m_refClass;
    
    /**
     * Name of column which forms the id of the referenced entity
     */
    protected String m_refIdColumn;

    /**
     * Name for display text of referenced entity
     */
    protected String m_refTextColumn;

    /**
     * Columns
     */
    protected String[] m_columnNames;

    /**
     * Column Formatter Names
     */
    protected String[] m_columnFormats;

    /**
     * Column Format Masks
     */
    protected String[] m_columnFormatMasks;

    /**
     * Default column values (used for 1-n select)
     */
    protected Object[] m_colVals;

    /**
     * Order by
     */
    protected Object[] m_orderBy;

    /**
     * WIdth of columns
     */
    protected String[] m_columnWidths;

    /**
     * Programmatically defined popup width and height
     */
    protected int m_popupWidth = -1;
    /**
     * Both sizes start at -1, and startValueHelp applies only positive values; applyInfo
     * overwrites both with whatever the metadata supplies, so zero or negative there also keeps
     * the computed defaults.
     */
    protected int m_popupHeight = -1;

    /**
     * Filter values
     */
    protected String[] m_presetFilterValues;

    //
    // ovverride
    //
    public String getPageName() {
        return "/org/daltenia/dataapp/view/validvalues/ValidValuesByDGV2DOFW.xml";
    }

    public String getRootExpressionUsedInPage() {
        // This expression is the same string as the expressionBase of the CCGenClass annotation on
        // the class.
        return "#{d.ValidValuesByDGV2DOFWUI}";
    }

    //
    // access methods to be used in xml
    //
    public Class getRefClass() {
        return m_refClass;
    }

    public String getRefIdColumn() {
        return m_refIdColumn;
    }

    public String getRefTextColumn() {
        return m_refTextColumn;
    }

    public String[] getColumnNames() {
        return m_columnNames;
    }

    public String[] getColumnFormats() {
        return m_columnFormats;
    }

    public String[] getColumnFormatMasks() {
        return m_columnFormatMasks;
    }

    public Object[] getColVals() {
        return m_colVals;
    }

    public Object[] getOrderBy() {
        return m_orderBy;
    }

    public String[] getColumnWidths() {
        return m_columnWidths;
    }

    public int getPopupWidth() {
        return m_popupWidth;
    }

    public int getPopupHeight() {
        return m_popupHeight;
    }

    public String[] getPresetFilterValues() {
        return m_presetFilterValues;
    }


    /**
     * Passes null metadata, so the other overload takes the lookup path: DataAppRepository is
     * asked by dataClass and property, and an Error is thrown if it has no entry.
     */
    public static ValidValuesByDGV2DOFWUI startValueHelp(
        IPageBean caller,
        Class dataClass,
        String property,
        String searchString,
        IValueResolver valueResolver,
        IListener listener) throws Exception {
        return startValueHelp(caller, dataClass, property, null, searchString, valueResolver, listener);
    }

    public static ValidValuesByDGV2DOFWUI startValueHelp(
        IPageBean caller,
        Class dataClass,
        String property,
        DataAppValidValuesByDataGridViewDOFW validValuesDOFWInfo,
        String searchString,
        IValueResolver valueResolver,
        IListener listener) throws Exception {

        // create instance
        ValidValuesByDGV2DOFWUI ui = createValidValuesByDGV2DOFWUIInstance(dataClass, property);
        // Both branches wrap the given listener in the same way and differ only in whether the
        // metadata is looked up or taken from validValuesDOFWInfo.
        if (validValuesDOFWInfo == null) {
            ui.prepare(dataClass, property, searchString, valueResolver, new IListener() {

                @Override
                public void reactOnSelection(Object selectedObjectKey, String selectedObjectText, Object selectedEntity,
                    ValidValuesByDGV2DOFWUI ui2) {
                    // The caller's listener runs first, and only then does the caller close the
                    // popup; the outer ui captured here is closed, not the ui2 argument, though in
                    // practice both are the same instance.
                    listener.reactOnSelection(selectedObjectKey, selectedObjectText, selectedEntity, ui2);
                    caller.closePopup(ui);
                }

                @Override
                public void reactOnOpenEditor(ValidValuesByDGV2DOFWUI ui2) {
                    listener.reactOnOpenEditor(ui2);
                    caller.closePopup(ui);
                }

            });
        } else {
            ui.prepare(dataClass, property, validValuesDOFWInfo, searchString, valueResolver, new IListener() {

                @Override
                public void reactOnSelection(Object selectedObjectKey, String selectedObjectText, Object selectedEntity,
                    ValidValuesByDGV2DOFWUI ui2) {
                    listener.reactOnSelection(selectedObjectKey, selectedObjectText, selectedEntity, ui2);
                    caller.closePopup(ui);
                }

                @Override
                public void reactOnOpenEditor(ValidValuesByDGV2DOFWUI ui2) {
                    listener.reactOnOpenEditor(ui2);
                    caller.closePopup(ui);
                }

            });
        }

        // open popup
        int height = 500;
        // The default width is 150 pixels per column, clamped to 400..1200: 3 columns give 450, 1
        // column gives 150 raised to 400, 10 columns give 1500 cut to 1200. m_columnNames is never
        // null here, because applyInfo falls back to the id (and text) column.
        int width = Math.max(400, Math.min(1200, ui.m_columnNames.length * 150));
        // A positive width or height from the metadata replaces the computed value; the default
        // height is 500.
        if (ui.m_popupWidth > 0)
            width = ui.m_popupWidth;
        if (ui.m_popupHeight > 0)
            height = ui.m_popupHeight;
        // openPopup then makes the opened popup close on a click outside, undecorated and still
        // resizable; a close by the user only tells the caller to close it.
        openPopup(caller.openModelessPopup(ui, null, width, height, new ModelessPopup.IModelessPopupListener() {

            @Override
            public void reactOnPopupClosedByUser() {
                caller.closePopup(ui);

            }
        }));

        return ui;
    }

    /**
     * Prepare popup without passing any complex type information.
     */
    public void prepare(Class beanClass, String property, String searchString, IValueResolver valueResolver, IListener listener) throws Exception {
        // transfer data
        m_listener = listener;

        // apply introspection information
        applyIntrospectionInfo(beanClass, property, valueResolver);

        // apply orderBy
        applyOrderByIfNotSet();

        // create data grid
        m_dataGrid = createDataGrid();

        // prepareExecute is handed to the grid as a Runnable instead of being called directly;
        // both prepare overloads share it and differ only in how the fields are filled beforehand.
        m_dataGrid.runAndThenRefresh(new Runnable() {

            @Override
            public void run() {
                prepareExecute(beanClass, property, searchString, valueResolver, listener);
            }
        });

    }

    /**
     * Prepare popup with passing the complex type information
     * (DataAppValidValuesByDataGridViewDOFW).
     */
    public void prepare(Class beanClass, String property, DataAppValidValuesByDataGridViewDOFW davv, String searchString, IValueResolver valueResolver,
        IListener listener) throws Exception {

        // transfer data
        m_listener = listener;

        // apply introspection information
        applyInfo(davv, valueResolver);

        // apply orderBy
        applyOrderByIfNotSet();

        // create data grid
        m_dataGrid = createDataGrid();

        m_dataGrid.runAndThenRefresh(new Runnable() {

            @Override
            public void run() {
                prepareExecute(beanClass, property, searchString, valueResolver, listener);
            }
        });

    }

    /**
     * The grid is bound to m_refClass, so applyInfo must have run before this hook; subclasses may
     * return another grid for the same class.
     */
    protected CCDataGridView2DOFW<Object> createDataGrid() {
        return new CCDataGridView2DOFW<>(m_refClass);
    }

    /**
     * Steps run in this order: column-value conditions and order by before grid initialization,
     * then column config items, the grid listener, usage variants, preset filters, a grid refresh,
     * focus and finally the search text.
     */
    protected void prepareExecute(Class beanClass, String property, String searchString, IValueResolver valueResolver, IListener listener) {

        // take over column values if set before
        if (m_colVals != null && m_colVals.length > 0)
            m_dataGrid.setAdditionalConditionsColVals(m_colVals);

        // take over order by
        m_dataGrid.setOrderBy(m_orderBy);

        // initialize
        Map<String, String> gridConfigurationMap = new HashMap<String, String>();
        // Single click triggers the grid execute, which selects the row, and a filter box spanning
        // all columns is shown.
        gridConfigurationMap.put("singleclickexecute", "true");
        gridConfigurationMap.put("withCrossColumnFilter", "true");
        m_dataGrid.initializePageBean(gridConfigurationMap);
        m_dataGrid.initializePageBeanConfigItems(configureColumnConfigItems());
        m_dataGrid.prepare(new CCDataGridView2DOFW.DefaultListener() {

            // Filled by getAdditionalObjectsToBeAddedAtTopAfterFill and read by
            // calculateRowBackground. Keys are the entity objects themselves, so lookups rely on
            // their equals and hashCode. Entries are added on every fill and never removed.
            Map<Object, ENUMChronologyAction> i_chronologyByBean = new HashMap<Object, ENUMChronologyAction>();

            public void reactOnGridExecute(Object object) {
                processObjectSelection(object);
            }

            @Override
            public String calculateDisplayText(Object object, String propertyName, Object propertyValue) {
                // The id column is shown through ValueManager's value-string conversion, not the
                // grid's default display text; all other columns use the default.
                if (propertyName.equals(m_refIdColumn)) {
                    return ValueManager.convertObject2ValueString(propertyValue);
                }
                return super.calculateDisplayText(object, propertyName, propertyValue);
            }

            public List getAdditionalObjectsToBeAddedAtTopAfterFill() {
                // The chronology entries the session holds for m_refClass are put at the top of
                // the grid after each fill, and each entry's action is remembered for row
                // colouring.
                List<ChronologyItem> cis = SessionChronology.instance().getChronologyItems(m_refClass);
                List result = new ArrayList();
                for (ChronologyItem ci : cis) {
                    result.add(ci.getBean());
                    i_chronologyByBean.put(ci.getBean(), ci.getAction());
                }
                return result;
            }

            @Override
            public String calculateRowBackground(Object object) {
                // SAVED rows are green and VIEWED rows blue. Other actions, and rows not from the
                // chronology, get null, which leaves the default background.
                ENUMChronologyAction action = i_chronologyByBean.get(object);
                if (action != null) {
                    switch (action) {
                    case SAVED:
                        return StyleManager.getStyleValue("@backgroundColorGreen@");
                    case VIEWED:
                        return StyleManager.getStyleValue("@backgroundColorBlue@");
                    default:
                        return null;
                    }
                }
                return null;
            }

        });
        // The usage variant key joins the bean class, property and referenced class, e.g.
        // "a.Order_customer_a.Customer", so each field that uses this help keeps its own saved
        // grid settings.
        prepareUsageVariant(beanClass.getName() + "_" + property + "_" + m_refClass.getName());

        // apply preset filter values
        if (m_presetFilterValues != null) {
            // The array holds pairs: an even index is the property and the next index its value,
            // so {"status","open","type","A"} adds two filters. With an odd length the last read
            // goes out of bounds, which is caught and logged, and the remaining filters still
            // apply.
            for (int i = 0; i < m_presetFilterValues.length; i += 2) {
                try {
                    String filterProperty = m_presetFilterValues[i];
                    String filterValue = m_presetFilterValues[i + 1];
                    m_dataGrid.addPresetFilterValue(filterProperty, filterValue);
                } catch (Throwable t) {
                    AppLog.L.log(LL_INF, "Problem occurred when passing preset filter values: " + m_presetFilterValues, t);
                }
            }
        }

        // refresh
        m_dataGrid.refreshGrid();

        // focus
        boolean focusWasSet = false;
        // A non-null search string, even an empty one, first tries to focus the first data row. If
        // that fails, or there is no string, focus goes to the filter text.
        if (searchString != null) {
            focusWasSet = m_dataGrid.focusFirstDataItem();
        }
        if (!focusWasSet)
            m_dataGrid.focusCrossColumnFilterText();

        // take over ui determined search string
        if (!ValueManager.isEmpty(searchString))
            m_dataGrid.setCrossColumnFilterText(searchString);
    }

    private void prepareUsageVariant(String key) {
        // Variants are stored under this class name plus the key, and are read and applied through
        // the grid's extract/apply bridge.
        UsageVariantManager uvm = new UsageVariantManager(ValidValuesByDGV2DOFWUI.class.getName(), key, m_dataGrid.getExtractApplyServiceBridge());
        m_usageVariants.prepare(uvm, null);
        uvm.activate(true);
    }

    public CCDataGridView2DOFW getDataGrid() {
        return m_dataGrid;
    }

    public void setDataGrid(CCDataGridView2DOFW dataGrid) {
        m_dataGrid = dataGrid;
    }

    // renderedEditorNavigation as property
    protected boolean m_renderedEditorNavigation = false;

    public boolean getRenderedEditorNavigation() {
        return m_renderedEditorNavigation;
    }

    public void setRenderedEditorNavigation(boolean renderedEditorNavigation) {
        m_renderedEditorNavigation = renderedEditorNavigation;
    }

    /**
     * Under startValueHelp this listener also makes the caller close the popup after the editor is
     * opened.
     */
    public void onEditorNavigationAction(ActionEvent event) {
        if (m_listener != null) {
            m_listener.reactOnOpenEditor(this);
        }
    }

    public CCUsageVariantButton getUsageVariants() {
        return m_usageVariants;
    }

    /**
     * A missing metadata entry is reported as an Error, not as the Exception that prepare
     * declares.
     */
    protected void applyIntrospectionInfo(Class beanClass, String propertyName, IValueResolver valueResolver) {
        DataAppValidValuesByDataGridViewDOFW davv = DataAppRepository.getValidValuesByDataGridDOFW(beanClass, propertyName);
        if (davv == null) {
            throw new Error("Could not find DataAppValidValuesByDataGridViewDOFW-information: " + beanClass.getName() + ", " + propertyName);
        }
        applyInfo(davv, valueResolver);
    }

    /**
     * Every call overwrites all fields, including popup size, order by and preset filters. Values
     * set earlier on this instance do not survive.
     */
    protected void applyInfo(DataAppValidValuesByDataGridViewDOFW davv, IValueResolver valueResolver) {
        m_refClass = davv.getRefClass();
        m_refIdColumn = davv.getRefIdColumn();
        m_refTextColumn = davv.getRefTextColumn();
        m_columnNames = davv.getColumns();
        m_columnFormats = davv.getColumnFormats();
        m_columnFormatMasks = davv.getColumnFormatMasks();
        m_columnWidths = davv.getColumnWidths();
        m_popupWidth = davv.getPopupWidth();
        m_popupHeight = davv.getPopupHeight();

        // Without configured columns the grid shows the id column and, if one is defined, the text
        // column.
        if (m_columnNames == null || m_columnNames.length == 0) {
            if (m_refTextColumn != null)
                m_columnNames = new String[] { m_refIdColumn, m_refTextColumn };
            else
                m_columnNames = new String[] { m_refIdColumn };
        }
        // Must run after m_refClass is set, because prepareColValues builds the query objects
        // against m_refClass's name.
        m_colVals = prepareColValues(davv.getColVals(), valueResolver);
        // The metadata's sort string is turned into DOFW query objects. If this gives null or
        // empty, applyOrderByIfNotSet later falls back to the key columns.
        m_orderBy = DOFWUtils.transferSortStringIntoDOFWQueryObjects(davv.getOrderBy());
        m_presetFilterValues = davv.getPresetFilterValues();
    }

    /**
     * Converts the column value strings into DOFW query objects and updates
     * bean references in them via the value resolver.
     */
    protected Object[] prepareColValues(String[] colVals, IValueResolver valueResolver) {
        // A null input gives null, which prepareExecute treats the same as an empty array: no
        // extra grid conditions.
        if (colVals != null) {
            Object[] result = DOFWUtils.transferQueryStringIntoDOFWQueryObjects(m_refClass.getName(), colVals);
            ValidValuesByDataGridViewDOFW.updateBeanReferencesInColValues(result, valueResolver);
            return result;
        }
        return null;
    }

    /**
     * Builds one "String" config item per entry of m_columnNames, in order. The position is used
     * as the index into the format, mask and width arrays. A missing text resolver for the class
     * is an Error.
     */
    protected List<PageBeanConfigItem> configureColumnConfigItems() {
        IBeanTextResolver resolver = ProviderFactoryBeanTextResolver.instance().getTextResolver(m_refClass);
        if (resolver == null) {
            throw new Error("No text resolver for entity:" + m_refClass);
        }
        List<PageBeanConfigItem> list = new ArrayList<PageBeanConfigItem>();
        int counter = 0;
        for (String column : m_columnNames) {
            Map<String, String> col = new HashMap<String, String>();
            col.put("title", resolver.resolveText(m_refClass, column));
            col.put("propertyName", column);

            // Format and mask go into the map even when null. Width is added only when present.
            String format = findColumnFormat(counter);
            String formatMask = findColumnFormatMask(counter);
            col.put("format", format);
            col.put("formatmask", formatMask);

            String columnWidth = findColumnWidth(counter);
            if (columnWidth != null) {
                col.put("width", columnWidth);
            }	    	

            DOFWProperty prop = DOFWRepository.getProperty(m_refClass, column);
            // withFilter becomes the string "true" or "false", depending on the column property's
            // declared type.
            col.put("withFilter", ""+checkIfClassHasFilter(prop.getType()));  	    

            PageBeanConfigItem ci = new PageBeanConfigItem("String", col);
            list.add(ci);
            counter++;
        }
        return list;
    }

    private boolean checkIfClassHasFilter(Class<?> propertyType) {
        // Only String and the integral types, boxed or primitive, plus BigInteger, get a column
        // filter. Floating-point, BigDecimal, dates and booleans do not.
        if ((propertyType == String.class) ||
                
                // numbers
                (propertyType == Byte.class) || (propertyType == byte.class) ||
                (propertyType == Short.class) || (propertyType == short.class) ||
                (propertyType == Integer.class) || (propertyType == int.class) ||
                (propertyType == Long.class) || (propertyType == long.class) ||
                (propertyType == BigInteger.class)		        	
                ) {
            return true;
        }
        return false;
    }
    
    /**
     * Format, width and mask arrays may be shorter than the column list: a missing index is
     * caught, logged at info level and treated as null.
     */
    private String findColumnFormat(int columnIndex) {
        if (m_columnFormats != null) {
            try {
                return m_columnFormats[columnIndex];
            } catch (Throwable t) {
                CLog.L.log(CLog.LL_INF, "Could not access column format, index: " + columnIndex);
                return null;
            }
        } else {
            return null;
        }
    }

    protected String findColumnWidth(int columnIndex){
        if (m_columnWidths != null) {
            try {
                return m_columnWidths[columnIndex];
            } catch (Throwable t) {
                CLog.L.log(CLog.LL_INF, "Could not access column width, index: " + columnIndex);
                return null;
            }
        } else {
            return null;
        }
    }

    protected String findColumnFormatMask(int columnIndex) {
        if (m_columnFormatMasks != null) {
            try {
                return m_columnFormatMasks[columnIndex];
            } catch (Throwable t) {
                CLog.L.log(CLog.LL_INF, "Could not access column format mask, index: " + columnIndex);
                return null;
            }
        } else {
            return null;
        }
    }

    /**
     * Key and text are both resolved before the listener is told. Each throws an Error if its
     * column is undefined or the getter fails.
     */
    protected void processObjectSelection(Object entity) {
        Object key = findKeyOfEntity(entity);
        String text = findTextOfEntity(entity);
        if (m_listener != null) {
            m_listener.reactOnSelection(key, text, entity, this);
        }
    }

    /**
     * The getter is looked up on the entity's runtime class, not on m_refClass, so rows of a
     * subclass resolve their own property.
     */
    protected Object findKeyOfEntity(Object entity) {
        if (m_refIdColumn != null) {
            DOFWProperty prop = DOFWRepository.getProperty(entity.getClass(), m_refIdColumn);
            try {
                return prop.getGetter().invoke(entity);
            } catch (Throwable t) {
                throw new Error("Problem accessing entity object: " + entity + ", " + prop.getName(), t);
            }
        } else {
            throw new Error("No ref id column defined  for entity object: " + entity);
        }
    }

    /**
     * A null property value gives null text. Any other value is turned into text by toString.
     */
    protected String findTextOfEntity(Object entity) {
        if (m_refTextColumn != null) {
            DOFWProperty prop = DOFWRepository.getProperty(entity.getClass(), m_refTextColumn);
            try {
                Object o = prop.getGetter().invoke(entity);
                return o != null ? o.toString() : null;
            } catch (Throwable t) {
                throw new Error("Problem accessing entity object: " + entity + ", " + prop.getName(), t);
            }
        } else {
            throw new Error("No ref text column defined for entity object: " + entity);
        }

    }

    /**
     * Serializable because the bean keeps the listener in m_listener and is itself Serializable.
     * The wrappers built in startValueHelp also capture the caller and the ui.
     */
    public static interface IListener extends Serializable {

        public void reactOnSelection(Object selectedObjectKey, String selectedObjectText, Object selectedEntity, ValidValuesByDGV2DOFWUI ui);

        public void reactOnOpenEditor(ValidValuesByDGV2DOFWUI ui);

    }
    
    public static interface IExtension {
        public ValidValuesByDGV2DOFWUI createPageBeanInstance(IPageBean caller, Class dataClass, String property);
    }

    protected static void openPopup(ModelessPopup popup) {
        popup.setCloseonclickoutside(true);
        popup.setUndecorated(true);
        popup.setSizeableIfUndecorated(true);
    }
    
    /**
     * Runs after applyInfo has set m_orderBy from the metadata. The key properties are used only
     * when that gave null or nothing, and in the repository's sorted key order.
     */
    protected void applyOrderByIfNotSet() {
        // when no class is set there is no DOFW which could be used for find...
        if (m_refClass == null)
            return;
        // if order by not set, apply by default the key columns
        if (m_orderBy == null || m_orderBy.length == 0) {
            // If the key-property lookup throws, the error is logged and m_orderBy stays as
            // applyInfo left it.
            try {
                List<DOFWProperty> keyProperties = DOFWRepository.getKeyPropertiesSorted(m_refClass);
                m_orderBy = new Object[keyProperties.size()];
                for (int i = 0; i < m_orderBy.length; i++) {
                    m_orderBy[i] = keyProperties.get(i).getName();
                }
            } catch (Throwable t) {
                AppLog.L.log(AppLog.LL_ERR, "Problem when applying default orderBy: " + m_refClass, t);
            }
        }
    }

    /**
     * The concrete bean comes from the DataAppPackages lookup for this data class and property, so
     * it may be a subclass overriding the protected hooks. It is used as returned, without further
     * checks.
     */
    private static ValidValuesByDGV2DOFWUI createValidValuesByDGV2DOFWUIInstance(Class dataClass, String property) {
        ValidValuesByDGV2DOFWUI result = DataAppPackages.instance().findValidValuesByDGV2DOFWUIInstance(dataClass, property);
        
        return result;
    }

}
