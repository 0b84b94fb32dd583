/*
 * Addresses content in a data context in one of two modes: a class plus optional key values, or
 * one data context property name. The mode flag decides which fields hashCode, equals and toString
 * read, so the two kinds of key use separate branches.
 */
package org.daltenia.dataapp.logic.entities.datacontext;

import org.daltenia.util.valuemgmt.ValueManager;

/**
 * An "address" in the data context.
 */
public class DCKey {

    // -----------------------------------------------------------------
    // USED FOR HASHCODE AND TOSTRING
    // -----------------------------------------------------------------

    boolean m_usageDataContextProperty = false;

    Class<?> m_class;

    Object[] m_keys;

    // ----------------------------------------------------------------
    // DATA CONTEXT PROPERTY - ALTERNATIVE TO CLASS AND KEYS
    // ----------------------------------------------------------------

    String m_dataContextProperty;

    public DCKey(Class<?> keyClass, Object... keys) {
        m_class = keyClass;
        m_keys = keys;
        m_usageDataContextProperty = false;
    }

    /**
     * Property names must be single plain segments: a path such as "address.street" or "a/b" is
     * rejected with an Error, and a null name fails on the contains call.
     */
    public DCKey(String dataContextProperty) {
        if (dataContextProperty.contains("/") || dataContextProperty.contains("."))
            throw new Error("Inner error: Mixture of data context usage: " + dataContextProperty);
        m_dataContextProperty = dataContextProperty;
        m_usageDataContextProperty = true;
    }

    public Class<?> getKeyClass() {
        return m_class;
    }

    public Object[] getKeys() {
        return m_keys;
    }

    public String getDataContextProperty() {
        return m_dataContextProperty;
    }

    public boolean checkIfContainsKeys() {
        return m_keys != null && m_keys.length > 0;
    }

    @Override
    public int hashCode() {
        if (m_usageDataContextProperty == false) {
            // Sums the class hash and each key's hash; for example, class C with keys 1 and 2
            // yields C's hash plus 3, since an Integer hashes to its value.
            int result = 0;
            if (m_class != null)
                result += m_class.hashCode();
            if (m_keys != null) {
                for (Object key : m_keys) {
                    result += key.hashCode();
                }
            }
            return result;
        } else {
            return m_dataContextProperty.hashCode();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null)
            return false;
        if (obj instanceof DCKey == false)
            return false;
        if (m_usageDataContextProperty)
            return ValueManager.checkIfStringsAreEqual(m_dataContextProperty, ((DCKey) obj).m_dataContextProperty);
        else
            return super.equals(obj);
    }

    @Override
    public String toString() {
        if (m_usageDataContextProperty == false) {
            // Writes the full class name and a space, then a slash before each key, e.g.
            // "java.lang.String /1/2" for String with keys 1 and 2.
            StringBuffer result = new StringBuffer();
            if (m_class != null)
                result.append(m_class.getName() + " ");
            if (m_keys != null) {
                for (Object key : m_keys) {
                    result.append("/" + key);
                }
            }
            return result.toString();
        } else {
            return m_dataContextProperty;
        }
    }
}
