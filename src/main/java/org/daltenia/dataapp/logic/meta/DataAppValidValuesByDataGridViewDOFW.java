/*
 * Describes a valid-values restriction whose allowed values are read from a referenced data class,
 * together with display settings for the grid and popup that show them. Fields are mutable and
 * stored as given. Static helpers wrap a property name as ${name}, test for that wrapping and
 * strip it again, so a decorated name can be told apart from a plain string.
 */
package org.daltenia.dataapp.logic.meta;

/**
 * Structure that defines Valid Values Restriction that requires the obtaining of the valid values
 * via an Data Object from Factory (DOFW)
 */
public class DataAppValidValuesByDataGridViewDOFW {

    private static final String VALUE_START = "${";
    private static final String VALUE_END = "}";

    Class m_refClass;
    String m_refIdColumn;
    String m_refTextColumn;
    /**
     * Stored as given; nothing checks that the column, format, mask and width arrays have matching
     * lengths.
     */
    String[] m_columns;
    String[] m_columnFormats;
    String[] m_columnFormatMasks;
    String[] m_columnWidths;
    String m_propertyName;
    String[] m_colVals;
    String[] m_orderBy;
    /**
     * The popup size stays -1 only with the no-argument constructor; the full constructor stores
     * whatever it receives.
     */
    int m_popupWidth = -1;
    int m_popupHeight = -1;
    /**
     * Defaults to true only for the no-argument constructor, since the full one overwrites it.
     */
    boolean m_relevantForValidation = true;
    String[] m_presetFilterValues;

    public DataAppValidValuesByDataGridViewDOFW() {

    }

    /**
     * Assigns every field straight from its argument, with no checks or copies. The parameter
     * order differs from the field order; e.g. propertyName, colVals and orderBy come before
     * columnWidths.
     */
    public DataAppValidValuesByDataGridViewDOFW(

            Class refClass,
            String refIdColumn,
            String refTextColumn,
            String[] columns,
            String[] columnFormats,
            String[] columnFormatMasks,
            String propertyName,
            String[] colVals,
            String[] orderBy,
            String[] columnWidths,
            int popupWidth,
            int popupHeight,
            boolean relevantForValidation,
            String[] presetFilterValues) {
        m_columns = columns;
        m_columnFormats = columnFormats;
        m_columnFormatMasks = columnFormatMasks;
        m_refClass = refClass;
        m_refIdColumn = refIdColumn;
        m_refTextColumn = refTextColumn;
        m_propertyName = propertyName;
        m_colVals = colVals;
        m_orderBy = orderBy;
        m_columnWidths = columnWidths;
        m_popupWidth = popupWidth;
        m_popupHeight = popupHeight;
        m_relevantForValidation = relevantForValidation;
        m_presetFilterValues = presetFilterValues;
    }

    /**
     * Example: decorate("amount") gives "${amount}", and a null name gives "${null}" through
     * string concatenation.
     */
    public static final String decorate(String propertyName) {
        return VALUE_START + propertyName + VALUE_END;
    }

    /**
     * True for "${amount}" and also for "${}", whose undecorated name is empty; null input throws
     * NullPointerException.
     */
    public static final boolean checkForPropertyName(String propertyName) {
        return propertyName.startsWith(VALUE_START) && propertyName.endsWith(VALUE_END);
    }

    /**
     * Cuts two leading characters and one trailing character by position without checking them, so
     * test with checkForPropertyName first. "${amount}" gives "amount", "${}" gives an empty
     * string, and input shorter than three characters throws StringIndexOutOfBoundsException.
     */
    public static final String undecorate(String propertyName) {
        return propertyName.substring(2, propertyName.length() - 1);
    }

    public Class getRefClass() {
        return m_refClass;
    }

    public void setRefClass(Class refClass) {
        m_refClass = refClass;
    }

    public String getRefIdColumn() {
        return m_refIdColumn;
    }

    public void setRefIdColumn(String refIdColumn) {
        m_refIdColumn = refIdColumn;
    }

    public String getRefTextColumn() {
        return m_refTextColumn;
    }

    public void setRefTextColumn(String refTextColumn) {
        m_refTextColumn = refTextColumn;
    }

    public String[] getColumns() {
        return m_columns;
    }

    public void setColumns(String[] columns) {
        m_columns = columns;
    }

    public String getPropertyName() {
        return m_propertyName;
    }

    public void setPropertyName(String propertyName) {
        m_propertyName = propertyName;
    }

    public String[] getColVals() {
        return m_colVals;
    }

    public void setColVals(String[] colVals) {
        m_colVals = colVals;
    }

    public String[] getColumnFormats() {
        return m_columnFormats;
    }

    public void setColumnFormats(String[] columnFormats) {
        m_columnFormats = columnFormats;
    }

    public String[] getColumnFormatMasks() {
        return m_columnFormatMasks;
    }

    public void setColumnFormatMasks(String[] columnFormatMasks) {
        m_columnFormatMasks = columnFormatMasks;
    }

    public String[] getOrderBy() {
        return m_orderBy;
    }

    public void setOrderBy(String[] orderBy) {
        m_orderBy = orderBy;
    }

    public String[] getColumnWidths() {
        return m_columnWidths;
    }

    public void setColumnWidths(String[] columnWidths) {
        m_columnWidths = columnWidths;
    }

    public int getPopupWidth() {
        return m_popupWidth;
    }

    public void setPopupWidth(int popupWidth) {
        m_popupWidth = popupWidth;
    }

    public int getPopupHeight() {
        return m_popupHeight;
    }

    public void setPopupHeight(int popupHeight) {
        m_popupHeight = popupHeight;
    }

    public boolean isRelevantForValidation() {
        return m_relevantForValidation;
    }

    public void setRelevantForValidation(boolean relevantForValidation) {
        m_relevantForValidation = relevantForValidation;
    }

    public String[] getPresetFilterValues() {
        return m_presetFilterValues;
    }

    public void setPresetFilterValues(String[] presetFilterValues) {
        m_presetFilterValues = presetFilterValues;
    }

}
