/*
 * Describes a valid-values restriction drawn from a referenced class through an id column and a
 * text column, for one property.
 */
package org.daltenia.dataapp.logic.meta;

public class DataAppValidValuesBySelectInfo {

    String m_propertyName;
    Class m_refClass;
    String m_refIdColumn;
    String m_refTextColumn;

    /**
     * The short parameter names map to fields: id to the reference id column, text to the
     * reference text column, and property to the property name.
     */
    public DataAppValidValuesBySelectInfo(Class refClass, String id, String text, String property) {
        m_refClass = refClass;
        m_refIdColumn = id;
        m_refTextColumn = text;
        m_propertyName = property;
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

    public void setRefIdColumn(String id) {
        m_refIdColumn = id;
    }

    public String getRefTextColumn() {
        return m_refTextColumn;
    }

    public void setRefTextColumn(String text) {
        m_refTextColumn = text;
    }

    public String getPropertyName() {
        return m_propertyName;
    }

    public void setPropertyName(String propertyName) {
        m_propertyName = propertyName;
    }
}
