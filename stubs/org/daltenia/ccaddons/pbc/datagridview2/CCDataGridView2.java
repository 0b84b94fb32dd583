// Stand-in for the data grid page bean component: keeps the objects, their grid items, the
// configuration and the selection; filters by the cross column text. Rendering is a plain stand-in.
package org.daltenia.ccaddons.pbc.datagridview2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccaddons.pbc.datagridview2.plugins.IPluginDiscreteValues;
import org.daltenia.ccaddons.pbc.datagridview2.plugins.PluginFactory;
import org.daltenia.jsfserver.elements.BaseComponent;
import org.daltenia.jsfserver.elements.componentnodes.FIXGRIDNode;
import org.daltenia.jsfserver.elements.impl.FIXGRIDItem;
import org.daltenia.jsfserver.elements.impl.FIXGRIDListBinding;
import org.daltenia.jsfserver.elements.util.FIXGRIDExtractApply;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.pagebean.PageBeanConfigItem;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.extractapply.IExtractApply;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class CCDataGridView2<T> extends PageBeanComponent
{
    /** Events and hooks of the grid. */
    public interface IListener<T> extends Serializable
    {
        public void reactOnGridExecute(T object);

        public void reactOnGridSelect(T object);

        public void reactOnGridDataRefreshed();

        /** Null: the grid creates its default item. */
        public CCDataGridView2<T>.GridItem createGridItem(T object);

        public IDGVColumnFilter createColumnFilter(ConfigurationColumn column, PropertyFormatData format);

        public boolean checkIfPropertyProvidesDisplayTextConversion(String property);

        public String calculateDisplayText(T object, String propertyName, Object propertyValue);

        public boolean checkIfPropertyProvidesDiscreteValues(String property);

        public ValidValuesBinding findDiscreteValuesForProperty(String property);

        /** Null: default background. */
        public String calculateRowBackground(T object);
    }

    public static class DefaultListener<T> implements IListener<T>
    {
        @Override
        public void reactOnGridExecute(T object)
        {
        }

        @Override
        public void reactOnGridSelect(T object)
        {
        }

        @Override
        public void reactOnGridDataRefreshed()
        {
        }

        @Override
        public CCDataGridView2<T>.GridItem createGridItem(T object)
        {
            return null;
        }

        @Override
        public IDGVColumnFilter createColumnFilter(ConfigurationColumn column, PropertyFormatData format)
        {
            return null;
        }

        @Override
        public boolean checkIfPropertyProvidesDisplayTextConversion(String property)
        {
            return true;
        }

        /** Null: the grid's own text (discrete value text or the value string). */
        @Override
        public String calculateDisplayText(T object, String propertyName, Object propertyValue)
        {
            return null;
        }

        @Override
        public boolean checkIfPropertyProvidesDiscreteValues(String property)
        {
            return false;
        }

        @Override
        public ValidValuesBinding findDiscreteValuesForProperty(String property)
        {
            return null;
        }

        @Override
        public String calculateRowBackground(T object)
        {
            return null;
        }
    }

    /** One row: holds its object; row click and double-click reach the listener. */
    public class GridItem extends FIXGRIDItem
    {
        T i_object;

        public GridItem(T object)
        {
            i_object = object;
        }

        public T getObject()
        {
            return i_object;
        }

        /** The user's row click: the row becomes the selection, the listener is told (and executes with "singleclickexecute"). */
        public void onRowSelect()
        {
            m_grid.deselectCurrentSelection();
            m_grid.selectItem(this);
            m_listener.reactOnGridSelect(i_object);
            if (m_configuration.isSingleclickexecute())
                onRowExecute();
        }

        /** The user's double-click on the row. */
        public void onRowExecute()
        {
            m_listener.reactOnGridExecute(i_object);
        }
    }

    protected Class<T> m_dataClass;
    protected boolean m_usedAsRow;
    protected FIXGRIDListBinding<GridItem> m_grid = new FIXGRIDListBinding<GridItem>();
    protected IListener<T> m_listener = new DefaultListener<T>();
    Class<? extends ConfigurationColumn> m_configurationColumnClass = ConfigurationColumn.class;
    Configuration m_configuration = new Configuration();
    List<T> m_objects = new ArrayList<T>();
    String m_crossColumnFilterText;
    boolean m_focusCrossColumnFilter;
    FIXGRIDExtractApply m_extractApply;

    public CCDataGridView2()
    {
    }

    public CCDataGridView2(Class<T> dataClass)
    {
        m_dataClass = dataClass;
    }

    public CCDataGridView2(Class<T> dataClass, boolean usedAsRow)
    {
        m_dataClass = dataClass;
        m_usedAsRow = usedAsRow;
    }

    protected void initializeConfigurationColumnClass(Class<? extends ConfigurationColumn> columnClass)
    {
        m_configurationColumnClass = columnClass;
    }

    /** Init parameters are properties of the configuration, e.g. "withCrossColumnFilter". */
    @Override
    public void initializePageBean(Map<String, String> initData)
    {
        super.initializePageBean(initData);
        if (initData != null)
            PojoManager.transferStringMapDataIntoPojo(initData, m_configuration, false);
    }

    /** Each config item becomes a column; its parameters are properties of the column class. */
    @Override
    public void initializePageBeanConfigItems(List<PageBeanConfigItem> configItems)
    {
        super.initializePageBeanConfigItems(configItems);
        m_configuration.getColumns().clear();
        for (PageBeanConfigItem ci : configItems)
            m_configuration.getColumns().add(
                    (ConfigurationColumn) PojoManager.createPojoFromStringMapData(m_configurationColumnClass, ci.getParams(), false));
    }

    public void prepare(List<T> objects, IListener<T> listener)
    {
        m_listener = listener != null ? listener : new DefaultListener<T>();
        refreshData(objects);
    }

    public void refreshConfiguration(Configuration configuration)
    {
        m_configuration = configuration;
        applyCrossColumnFilter();
    }

    public Configuration getConfiguration()
    {
        return m_configuration;
    }

    public FIXGRIDListBinding<GridItem> getGrid()
    {
        return m_grid;
    }

    /** Replaces the objects; the selection is kept for objects still present. */
    public void refreshData(List<T> objects)
    {
        Set<T> selected = getSelectedObjects();
        m_objects = objects != null ? new ArrayList<T>(objects) : new ArrayList<T>();
        applyCrossColumnFilter();
        for (GridItem item : m_grid.getItems())
            if (selected.contains(item.getObject()))
                m_grid.selectItem(item);
        m_listener.reactOnGridDataRefreshed();
    }

    public GridItem createGridItem(T object)
    {
        return new GridItem(object);
    }

    public T getSelectedObject()
    {
        GridItem item = m_grid.getSelectedItem();
        return item != null ? item.getObject() : null;
    }

    public Set<T> getSelectedObjects()
    {
        Set<T> result = new LinkedHashSet<T>();
        for (GridItem item : m_grid.getSelectedItemsAsSequence())
            result.add(item.getObject());
        return result;
    }

    public void updateExisitingItem(T originalObject, T object)
    {
        int index = m_objects.indexOf(originalObject);
        if (index < 0)
            return;
        m_objects.set(index, object);
        for (int i = 0; i < m_grid.getItems().size(); i++)
        {
            GridItem item = m_grid.getItems().get(i);
            if (item.getObject() == originalObject || item.getObject().equals(originalObject))
            {
                boolean selected = m_grid.getSelectedItems().contains(item);
                GridItem newItem = buildGridItem(object);
                m_grid.getItems().set(i, newItem);
                if (selected)
                {
                    m_grid.deselectCurrentSelection();
                    m_grid.selectItem(newItem);
                }
                break;
            }
        }
    }

    public void removeItem(T object)
    {
        m_objects.remove(object);
        m_grid.getItems().removeIf(item -> item.getObject() == object || item.getObject().equals(object));
        m_grid.getSelectedItems().removeIf(item -> item.getObject() == object || item.getObject().equals(object));
    }

    public IExtractApply getExtractApplyServiceBridge()
    {
        if (m_extractApply == null)
            m_extractApply = new FIXGRIDExtractApply(m_grid);
        return m_extractApply;
    }

    /** The owner passes its component on to the grid. */
    public void passComponentFromOutside(BaseComponent component)
    {
        passComponent(component);
    }

    // ------------------------------------------------------------------------
    // cross column filter
    // ------------------------------------------------------------------------

    public String getCrossColumnFilterText()
    {
        return m_crossColumnFilterText;
    }

    public void setCrossColumnFilterText(String text)
    {
        m_crossColumnFilterText = text;
        applyCrossColumnFilter();
    }

    public void focusCrossColumnFilterText()
    {
        m_focusCrossColumnFilter = true;
    }

    /** Selects and focuses the first row; false if there is none. */
    public boolean focusFirstDataItem()
    {
        if (m_grid.getItems().isEmpty())
            return false;
        m_grid.deselectCurrentSelection();
        m_grid.selectAndFocusItem(m_grid.getItems().get(0));
        return true;
    }

    /** Rebuilds the rows: an object is shown if each word of the filter text occurs in one of its column texts. */
    protected void applyCrossColumnFilter()
    {
        m_grid.getItems().clear();
        m_grid.deselectCurrentSelection();
        String[] words = ValueManager.isEmpty(m_crossColumnFilterText) || !m_configuration.isWithCrossColumnFilter()
                ? new String[0]
                : m_crossColumnFilterText.trim().toLowerCase(Locale.ROOT).split("\\s+");
        for (T object : m_objects)
            if (words.length == 0 || matches(object, words))
                m_grid.getItems().add(buildGridItem(object));
    }

    boolean matches(T object, String[] words)
    {
        List<String> texts = new ArrayList<String>();
        for (ConfigurationColumn column : m_configuration.getColumns())
        {
            Object value = PojoManager.getPropertyValue(object, column.getPropertyName());
            String text = findPropertySearchableStringValue(object, column, value);
            if (text != null)
                texts.add(text.toLowerCase(Locale.ROOT));
        }
        for (String word : words)
        {
            boolean found = false;
            for (String text : texts)
                found |= text.contains(word);
            if (!found)
                return false;
        }
        return true;
    }

    GridItem buildGridItem(T object)
    {
        GridItem item = m_listener.createGridItem(object);
        return item != null ? item : createGridItem(object);
    }

    protected String findPropertySearchableStringValue(T object, ConfigurationColumn column, Object value)
    {
        return findDisplayText(object, column.getPropertyName(), value);
    }

    /** Text shown for a cell: the listener's conversion, else the discrete value's text, else the value string. */
    protected String findDisplayText(T object, String propertyName, Object value)
    {
        if (m_listener.checkIfPropertyProvidesDisplayTextConversion(propertyName))
        {
            String text = m_listener.calculateDisplayText(object, propertyName, value);
            if (text != null)
                return text;
        }
        if (value == null)
            return null;
        ValidValuesBinding vvb = findDiscreteValues(propertyName);
        if (vvb != null)
        {
            ValidValuesBinding.ValidValue vv = vvb.getValidValueByValueString(ValueManager.convertObject2ValueString(value));
            if (vv != null)
                return vv.getText();
        }
        return ValueManager.convertObject2DisplayString(value);
    }

    /** Discrete values from the listener, else from the installed discrete values plug-in. */
    protected ValidValuesBinding findDiscreteValues(String propertyName)
    {
        if (m_listener.checkIfPropertyProvidesDiscreteValues(propertyName))
            return m_listener.findDiscreteValuesForProperty(propertyName);
        IPluginDiscreteValues plugin = PluginFactory.instance().instanceDiscreteValues();
        if (m_dataClass != null && plugin.checkIfPropertyProvidesDiscreteValues(m_dataClass, propertyName))
            return plugin.findDiscreteValuesForProperty(m_dataClass, propertyName);
        return null;
    }

    /** Format of the column if configured, else the one proposed by the installed Util. */
    protected PropertyFormatData findFormatData(String propertyName)
    {
        PropertyFormatData result = Util.instance().proposePropertyFormatData(m_dataClass, propertyName);
        for (ConfigurationColumn column : m_configuration.getColumns())
        {
            if (propertyName.equals(column.getPropertyName()))
            {
                if (column.getFormat() != null)
                    result.setFormat(column.getFormat());
                if (column.getFormatmask() != null)
                    result.setFormatmask(column.getFormatmask());
                if (column.getAlign() != null)
                    result.setAlign(column.getAlign());
                if (column.getTimezone() != null)
                    result.setTimezone(column.getTimezone());
            }
        }
        return result;
    }

    /** Plain stand-in: the renderer is not rebuilt, so the grid node stays empty. */
    protected FIXGRIDNode renderFIXGRIDNode()
    {
        return new FIXGRIDNode();
    }
}
