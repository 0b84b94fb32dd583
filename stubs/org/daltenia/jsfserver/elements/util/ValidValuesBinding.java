// Stand-in for the framework's valid values list: id/text pairs (real, tiny).
package org.daltenia.jsfserver.elements.util;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class ValidValuesBinding implements Serializable
{
    public static class ValidValue implements Serializable
    {
        String m_value;
        String m_text;

        public ValidValue(String value, String text)
        {
            m_value = value;
            m_text = text;
        }

        public String getValue()
        {
            return m_value;
        }

        public String getText()
        {
            return m_text;
        }
    }

    List<ValidValue> m_validValues = new ArrayList<>();

    /** The value is kept as text. */
    public void addValidValue(Comparable<?> value, String text)
    {
        m_validValues.add(new ValidValue(value == null ? null : value.toString(), text));
    }

    public Iterator<ValidValue> getValidValues()
    {
        return m_validValues.iterator();
    }

    /** The valid value whose value equals the given value's text, or null. */
    public ValidValue getValidValueByValue(Comparable<?> value)
    {
        return getValidValueByName(value == null ? null : value.toString());
    }

    public ValidValue getValidValueByValueString(Comparable<?> value)
    {
        return getValidValueByValue(value);
    }

    public ValidValue getValidValueByName(String value)
    {
        for (ValidValue vv : m_validValues)
            if (vv.m_value == null ? value == null : vv.m_value.equals(value))
                return vv;
        return null;
    }

    /** Values are kept as text, so sorting by value and by name is the same. */
    public void sortByValue()
    {
        sortByName();
    }

    public void sortByName()
    {
        m_validValues.sort(Comparator.comparing(ValidValue::getValue, Comparator.nullsFirst(Comparator.naturalOrder())));
    }

    public void clear()
    {
        m_validValues.clear();
    }
}
