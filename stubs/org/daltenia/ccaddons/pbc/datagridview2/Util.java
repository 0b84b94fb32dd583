// Stand-in for the data grid's utilities (real work): proposes format data from a property's type;
// the instance can be replaced (SetupOverride installs the project's one).
package org.daltenia.ccaddons.pbc.datagridview2;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;

public class Util
{
    static Util s_instance = new Util();

    public static Util instance()
    {
        return s_instance;
    }

    public static void initInstance(Util instance)
    {
        s_instance = instance;
    }

    /** Format by the property's Java type: numbers right aligned, booleans centered, others left. */
    @SuppressWarnings("rawtypes")
    public PropertyFormatData proposePropertyFormatData(Class clazz, String propertyName)
    {
        PropertyFormatData result = new PropertyFormatData();
        Class<?> type = findPropertyType(clazz, propertyName);
        result.setFormat(findFormat(type));
        if (type != null && (type.isPrimitive() && type != boolean.class && type != char.class || Number.class.isAssignableFrom(type)))
            result.setAlign("right");
        else if (type == boolean.class || type == Boolean.class)
            result.setAlign("center");
        else
            result.setAlign("left");
        return result;
    }

    static String findFormat(Class<?> type)
    {
        if (type == null || type == String.class)
            return "string";
        if (type == int.class || type == Integer.class)
            return "int";
        if (type == long.class || type == Long.class)
            return "long";
        if (type == short.class || type == Short.class)
            return "short";
        if (type == byte.class || type == Byte.class)
            return "byte";
        if (type == BigInteger.class)
            return "biginteger";
        if (type == float.class || type == Float.class)
            return "float";
        if (type == double.class || type == Double.class)
            return "double";
        if (type == BigDecimal.class)
            return "bigdecimal";
        if (type == boolean.class || type == Boolean.class)
            return "boolean";
        if (type == java.sql.Date.class || type == LocalDate.class)
            return "date";
        if (type == java.sql.Time.class || type == LocalTime.class)
            return "time";
        if (java.util.Date.class.isAssignableFrom(type) || type == LocalDateTime.class)
            return "datetime";
        return "string";
    }

    static Class<?> findPropertyType(Class<?> clazz, String propertyName)
    {
        if (clazz == null || propertyName == null)
            return null;
        try
        {
            for (PropertyDescriptor pd : Introspector.getBeanInfo(clazz).getPropertyDescriptors())
                if (pd.getName().equals(propertyName))
                    return pd.getPropertyType();
        }
        catch (Exception e)
        {
            // no bean info: no type
        }
        return null;
    }
}
