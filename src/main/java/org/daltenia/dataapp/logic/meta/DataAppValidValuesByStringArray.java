/*
 * Pairs a fixed array of allowed strings with the property name it restricts. The array is kept by
 * reference, so later changes to the caller's array show through getValidValues.
 */
package org.daltenia.dataapp.logic.meta;

/**
 * Structure that defines Valid Values Restriction based on fixed string array
 */

public class DataAppValidValuesByStringArray {

    String[] m_validValues;
    String m_propertyName;

    public DataAppValidValuesByStringArray(String[] validValues, String property) {
        m_validValues = validValues;
        m_propertyName = property;
    }

    public String[] getValidValues() {
        return m_validValues;
    }

    public void setValidValues(String[] validValues) {
        m_validValues = validValues;
    }

    public String getPropertyName() {
        return m_propertyName;
    }

    public void setPropertyName(String propertyName) {
        m_propertyName = propertyName;
    }
}
