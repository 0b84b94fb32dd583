// Stand-in for the persistence layer's property meta data read from @doproperty (real work).
package org.daltenia.ccee.db.dofw;

import java.lang.reflect.Method;

import org.daltenia.ccee.db.dofw.annotations.ENUMTrim;
import org.daltenia.ccee.db.dofw.annotations.doproperty;

public class DOFWProperty {

    String m_name;
    Method m_getter;
    Method m_setter;
    doproperty m_annotation;

    DOFWProperty(String name, Method getter, Method setter, doproperty annotation) {
        m_name = name;
        m_getter = getter;
        m_setter = setter;
        m_annotation = annotation;
    }

    /** Bean property name. */
    public String getName() {
        return m_name;
    }

    /** Column name: the annotation's column or columnName, else the property name. */
    public String getColumn() {
        if (m_annotation.column().length() > 0)
            return m_annotation.column();
        return m_annotation.columnName().length() > 0 ? m_annotation.columnName() : m_name;
    }

    public Class<?> getType() {
        return m_getter.getReturnType();
    }

    public boolean isKey() {
        return m_annotation.key();
    }

    public boolean getAutoIncrement() {
        return m_annotation.autoIncrement();
    }

    public boolean getAutoIncrementExcludeFromUpdate() {
        return m_annotation.autoIncrementExcludeFromUpdate();
    }

    public ENUMTrim getTrim() {
        return m_annotation.trim();
    }

    public int getSequence() {
        return m_annotation.sequence();
    }

    public Method getGetter() {
        return m_getter;
    }

    /** Null for a read-only property. */
    public Method getSetter() {
        return m_setter;
    }

    public Object getValue(Object bean) {
        try {
            return m_getter.invoke(bean);
        } catch (Exception e) {
            throw new Error("Cannot read property " + m_name + " of " + bean.getClass().getName(), e);
        }
    }

    public void setValue(Object bean, Object value) {
        if (m_setter == null)
            return;
        if (value == null && getType().isPrimitive())
            return;
        try {
            m_setter.invoke(bean, value);
        } catch (Exception e) {
            throw new Error("Cannot write property " + m_name + " of " + bean.getClass().getName(), e);
        }
    }
}
