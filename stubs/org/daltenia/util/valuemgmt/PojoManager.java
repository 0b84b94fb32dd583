// Stand-in for the framework's pojo utilities (real work: java.beans introspection and reflection).
package org.daltenia.util.valuemgmt;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PojoManager
{
    // ------------------------------------------------------------------------
    // single properties; a name with dots ("a.b") is a path through nested pojos
    // ------------------------------------------------------------------------

    public static Object getPropertyValue(Object o, String propertyName)
    {
        return getPropertyValue(o, propertyName, true);
    }

    /** Value of the property; with withError false an unknown or unreadable property gives null. */
    public static Object getPropertyValue(Object o, String propertyName, boolean withError)
    {
        try
        {
            for (String part : propertyName.split("\\."))
            {
                if (o == null)
                    return null;
                Method getter = findGetter(o.getClass(), part);
                if (getter == null)
                    throw new Exception("No getter for property '" + part + "' in " + o.getClass().getName());
                o = getter.invoke(o);
            }
            return o;
        }
        catch (Throwable t)
        {
            if (withError)
                throw new Error("Could not read property '" + propertyName + "' of " + (o == null ? null : o.getClass().getName()), t);
            return null;
        }
    }

    public static void setPropertyValue(Object o, String propertyName, Object value)
    {
        setPropertyValue(o, propertyName, value, true);
    }

    /** Sets the property; a value of another type is converted through its value string. */
    public static void setPropertyValue(Object o, String propertyName, Object value, boolean withError)
    {
        try
        {
            int dot = propertyName.lastIndexOf('.');
            if (dot > 0)
            {
                o = getPropertyValue(o, propertyName.substring(0, dot), true);
                propertyName = propertyName.substring(dot + 1);
            }
            Method setter = findSetter(o.getClass(), propertyName);
            if (setter == null)
                throw new Exception("No setter for property '" + propertyName + "' in " + o.getClass().getName());
            setter.invoke(o, adapt(value, setter.getParameterTypes()[0]));
        }
        catch (Throwable t)
        {
            if (withError)
                throw new Error("Could not set property '" + propertyName + "' of " + (o == null ? null : o.getClass().getName()), t);
        }
    }

    // ------------------------------------------------------------------------
    // transfers
    // ------------------------------------------------------------------------

    public static void transferPojoIntoPojo(Object from, Object to, boolean withError)
    {
        transferPojoIntoPojo(from, to, true, withError, false);
    }

    /**
     * Copies every readable property of from into the writable property of the same name of to;
     * collections and maps are the object's own content and stay with it (callers fill them).
     * withNullValues: also null values are copied. onlyMatchingTypes: values that the target
     * property cannot take as they are are skipped instead of converted.
     */
    public static void transferPojoIntoPojo(Object from, Object to, boolean withNullValues, boolean withError,
            boolean onlyMatchingTypes)
    {
        for (PropertyDescriptor pd : descriptors(from.getClass()))
        {
            Method getter = pd.getReadMethod();
            if (getter == null)
                continue;
            Method setter = findSetter(to.getClass(), pd.getName());
            if (setter == null)
                continue;
            try
            {
                Object value = getter.invoke(from);
                if (value instanceof Collection || value instanceof Map)
                    continue;
                Class<?> type = wrap(setter.getParameterTypes()[0]);
                if (value == null)
                {
                    if (!withNullValues || setter.getParameterTypes()[0].isPrimitive())
                        continue;
                }
                else if (!type.isInstance(value))
                {
                    if (onlyMatchingTypes)
                        continue;
                    value = adapt(value, setter.getParameterTypes()[0]);
                }
                setter.invoke(to, value);
            }
            catch (Throwable t)
            {
                if (withError)
                    throw new Error("Could not transfer property '" + pd.getName() + "' into " + to.getClass().getName(), t);
            }
        }
    }

    /** All readable properties (without "class"). */
    public static Map<String, Object> transferPojoIntoMap(Object o)
    {
        Map<String, Object> result = new LinkedHashMap<String, Object>();
        for (PropertyDescriptor pd : descriptors(o.getClass()))
        {
            if (pd.getReadMethod() == null)
                continue;
            try
            {
                result.put(pd.getName(), pd.getReadMethod().invoke(o));
            }
            catch (Throwable t)
            {
                throw new Error("Could not read property '" + pd.getName() + "' of " + o.getClass().getName(), t);
            }
        }
        return result;
    }

    /** Sets the properties named by the map keys from their texts; keys without setter are skipped. */
    public static void transferStringMapDataIntoPojo(Map<String, String> data, Object pojo, boolean withError)
    {
        transferStringMapData(data, pojo, withError, false);
    }

    /** Like transferStringMapDataIntoPojo, but only properties whose value differs are set. */
    public static void transferStringMapDataIntoPojoChangesOnly(Map<String, String> data, Object pojo, boolean withError)
    {
        transferStringMapData(data, pojo, withError, true);
    }

    public static Object createPojoFromStringMapData(Class<?> clazz, Map<String, String> data, boolean withError)
    {
        try
        {
            Object result = clazz.getConstructor().newInstance();
            transferStringMapDataIntoPojo(data, result, withError);
            return result;
        }
        catch (ReflectiveOperationException e)
        {
            throw new Error("Could not create instance of " + clazz.getName(), e);
        }
    }

    private static void transferStringMapData(Map<String, String> data, Object pojo, boolean withError, boolean changesOnly)
    {
        if (data == null)
            return;
        for (Map.Entry<String, String> e : data.entrySet())
        {
            Method setter = findSetter(pojo.getClass(), e.getKey());
            if (setter == null)
                continue;
            try
            {
                Object value = adapt(e.getValue(), setter.getParameterTypes()[0]);
                if (changesOnly && ValueManager.checkIfObjectsAreEqual(value, getPropertyValue(pojo, e.getKey(), false)))
                    continue;
                setter.invoke(pojo, value);
            }
            catch (Throwable t)
            {
                if (withError)
                    throw new Error("Could not set property '" + e.getKey() + "' of " + pojo.getClass().getName(), t);
            }
        }
    }

    // ------------------------------------------------------------------------
    // sorting and hashes
    // ------------------------------------------------------------------------

    /** Sorts in place by the given properties (null values first), each ascending or descending. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static void sortPojoList(List<?> list, final String[] properties, final boolean[] ascending)
    {
        Collections.sort((List<Object>) list, (o1, o2) -> {
            for (int i = 0; i < properties.length; i++)
            {
                Comparable v1 = (Comparable) getPropertyValue(o1, properties[i]);
                Comparable v2 = (Comparable) getPropertyValue(o2, properties[i]);
                int r;
                if (v1 == null || v2 == null)
                    r = v1 == v2 ? 0 : (v1 == null ? -1 : 1);
                else
                    r = v1.compareTo(v2);
                if (r != 0)
                    return ascending[i] ? r : -r;
            }
            return 0;
        });
    }

    public static String calculateHashForPojo(Object o)
    {
        return calculateHashForPojo(o, false);
    }

    /**
     * Hash over the class and the values of all readable properties; "0" for null. Values of
     * simple types count by their value string, collections by their elements, other objects by
     * their class only.
     */
    public static String calculateHashForPojo(Object o, boolean withError)
    {
        if (o == null)
            return "0";
        StringBuilder sb = new StringBuilder(o.getClass().getName());
        for (PropertyDescriptor pd : descriptors(o.getClass()))
        {
            if (pd.getReadMethod() == null)
                continue;
            sb.append('|').append(pd.getName()).append('=');
            try
            {
                appendValue(sb, pd.getReadMethod().invoke(o));
            }
            catch (Throwable t)
            {
                if (withError)
                    throw new Error("Could not read property '" + pd.getName() + "' of " + o.getClass().getName(), t);
                sb.append('?');
            }
        }
        return digest(sb.toString());
    }

    public static String calculateHashForListOfPojos(List<?> list)
    {
        StringBuilder sb = new StringBuilder("list");
        for (Object o : list)
            sb.append('|').append(calculateHashForPojo(o));
        return digest(sb.toString());
    }

    private static void appendValue(StringBuilder sb, Object v)
    {
        if (v == null)
            sb.append("null");
        else if (v instanceof byte[])
            sb.append(HexFormat.of().formatHex((byte[]) v));
        else if (v instanceof Collection)
        {
            sb.append('[');
            for (Object e : (Collection<?>) v)
            {
                appendValue(sb, e);
                sb.append(',');
            }
            sb.append(']');
        }
        else if (isSimple(v.getClass()))
            sb.append(ValueManager.convertObject2ValueString(v).replace("|", "||"));
        else
            sb.append(v.getClass().getName());
    }

    private static boolean isSimple(Class<?> c)
    {
        return c.isPrimitive() || c.isEnum() || c.getName().startsWith("java.") || c == Boolean.class;
    }

    private static String digest(String s)
    {
        try
        {
            return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(s.getBytes(StandardCharsets.UTF_8)));
        }
        catch (Exception e)
        {
            throw new Error(e);
        }
    }

    // ------------------------------------------------------------------------
    // reflection
    // ------------------------------------------------------------------------

    private static List<PropertyDescriptor> descriptors(Class<?> c)
    {
        try
        {
            List<PropertyDescriptor> result = new ArrayList<PropertyDescriptor>();
            for (PropertyDescriptor pd : Introspector.getBeanInfo(c, Object.class).getPropertyDescriptors())
                result.add(pd);
            return result;
        }
        catch (IntrospectionException e)
        {
            throw new Error("Could not introspect " + c.getName(), e);
        }
    }

    private static Method findGetter(Class<?> c, String name)
    {
        for (PropertyDescriptor pd : descriptors(c))
            if (pd.getName().equals(name) && pd.getReadMethod() != null)
                return pd.getReadMethod();
        String cap = name.length() == 0 ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1);
        for (String prefix : new String[] { "get", "is" })
        {
            try
            {
                Method m = c.getMethod(prefix + cap);
                if (m.getReturnType() != void.class)
                    return m;
            }
            catch (NoSuchMethodException e)
            {
                // try the next prefix
            }
        }
        return null;
    }

    private static Method findSetter(Class<?> c, String name)
    {
        for (PropertyDescriptor pd : descriptors(c))
            if (pd.getName().equals(name) && pd.getWriteMethod() != null)
                return pd.getWriteMethod();
        String setterName = "set" + (name.length() == 0 ? name : Character.toUpperCase(name.charAt(0)) + name.substring(1));
        for (Method m : c.getMethods())
            if (m.getName().equals(setterName) && m.getParameterCount() == 1)
                return m;
        return null;
    }

    /** The value as the target type takes it: as it is if it fits, else converted through its value string. */
    private static Object adapt(Object value, Class<?> type)
    {
        if (value == null)
            return type.isPrimitive() ? ValueManager.convertStringIntoObject("", type) : null;
        if (wrap(type).isInstance(value))
            return value;
        return ValueManager.convertStringIntoObject(ValueManager.convertObject2ValueString(value), type);
    }

    private static Class<?> wrap(Class<?> c)
    {
        if (!c.isPrimitive())
            return c;
        if (c == int.class) return Integer.class;
        if (c == long.class) return Long.class;
        if (c == boolean.class) return Boolean.class;
        if (c == double.class) return Double.class;
        if (c == float.class) return Float.class;
        if (c == short.class) return Short.class;
        if (c == byte.class) return Byte.class;
        if (c == char.class) return Character.class;
        return Void.class;
    }
}
