/*
 * Pairs a source class with a property name; the no-argument constructor leaves both null, and no
 * setters can fill them later.
 */
package org.daltenia.dataapp.logic.meta;

public class DataAppInheritInfo {

    Class m_fromClass;
    String m_fromProperty;

    public DataAppInheritInfo() {

    }

    public DataAppInheritInfo(Class fromClass, String fromProperty) {
        m_fromClass = fromClass;
        m_fromProperty = fromProperty;
    }

    public Class getFromClass() {
        return m_fromClass;
    }

    public String getFromProperty() {
        return m_fromProperty;
    }
}
