/*
 * Mutable holder for the metadata of one database column, the element type of the lists that
 * IMetaDataProvider.getColumns returns. Its fields are package-private, so code in this package
 * can also read and write them without the accessors.
 */
package org.daltenia.dataapp.logic.meta;

public class DBColumn {

    boolean m_key;
    boolean m_nullable;
    String m_name;
    String m_dataType;
    /**
     * Java class name for the column's values, of the kind convertDataType2ClassName derives from
     * data type, precision and scale.
     */
    String m_className;

    /**
     * Unset numeric attributes stay 0, so 0 cannot be told apart from an attribute that was never
     * set.
     */
    int m_charMaxLength;
    int m_numericPrecision;
    int m_numericScale;

    /**
     * Stays null until setColumnDefault is called.
     */
    String columnDefault;

    public boolean isKey() {
        return m_key;
    }

    public void setKey(boolean key) {
        m_key = key;
    }

    public boolean isNullable() {
        return m_nullable;
    }

    public void setNullable(boolean nullable) {
        m_nullable = nullable;
    }

    public String getName() {
        return m_name;
    }

    public void setName(String name) {
        m_name = name;
    }

    public String getDataType() {
        return m_dataType;
    }

    public void setDataType(String dataType) {
        m_dataType = dataType;
    }

    public String getClassName() {
        return m_className;
    }

    public void setClassName(String className) {
        m_className = className;
    }

    public int getCharMaxLength() {
        return m_charMaxLength;
    }

    public void setCharMaxLength(int charMaxLength) {
        m_charMaxLength = charMaxLength;
    }

    public int getNumericPrecision() {
        return m_numericPrecision;
    }

    public void setNumericPrecision(int numericPrecision) {
        m_numericPrecision = numericPrecision;
    }

    public int getNumericScale() {
        return m_numericScale;
    }

    public void setNumericScale(int numericScale) {
        m_numericScale = numericScale;
    }

    public String getColumnDefault() {
        return columnDefault;
    }

    public void setColumnDefault(String columnDefault) {
        this.columnDefault = columnDefault;
    }
}
