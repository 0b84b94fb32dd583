/*
 * Holds the column names of one unique index; the array is stored and returned by reference, never
 * copied.
 */
package org.daltenia.dataapp.logic.meta;

public class DataAppUniqueIndexInfo {

    String[] m_columns;

    public DataAppUniqueIndexInfo() {

    }

    public DataAppUniqueIndexInfo(String[] columns) {
        m_columns = columns;
    }

    public String[] getColumns() {
        return m_columns;
    }

    public void setColumns(String[] columns) {
        m_columns = columns;
    }
}
