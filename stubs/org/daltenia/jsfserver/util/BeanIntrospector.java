// Stand-in for the framework's bean introspection (real work): bean properties of a class by reflection on its public getters/setters.
package org.daltenia.jsfserver.util;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class BeanIntrospector
{
    public static class PropertyIntrospectionInfo implements Comparable<PropertyIntrospectionInfo>
    {
        String m_propertyName;
        Method m_getter;
        Method m_setter;

        PropertyIntrospectionInfo(String propertyName)
        {
            m_propertyName = propertyName;
        }

        public String getPropertyName()
        {
            return m_propertyName;
        }

        public Method getGetter()
        {
            return m_getter;
        }

        public Method getSetter()
        {
            return m_setter;
        }

        @Override
        public int compareTo(PropertyIntrospectionInfo o)
        {
            return m_propertyName.compareTo(o.m_propertyName);
        }

        @Override
        public String toString()
        {
            return m_propertyName;
        }
    }

    static Map<Class<?>, Map<String, PropertyIntrospectionInfo>> s_buffer = new ConcurrentHashMap<Class<?>, Map<String, PropertyIntrospectionInfo>>();

    /**
     * Properties by name, sorted by name. A property is a public non-static getter (getX() or
     * isX() returning boolean; getClass() excluded) with an optional matching setter setX(type).
     */
    public static Map<String, PropertyIntrospectionInfo> readProperties(Class<?> clazz)
    {
        Map<String, PropertyIntrospectionInfo> result = s_buffer.get(clazz);
        if (result == null)
        {
            result = introspect(clazz);
            s_buffer.put(clazz, result);
        }
        return result;
    }

    /** A new, modifiable list sorted by property name. */
    public static List<PropertyIntrospectionInfo> readPropertiesAsList(Class<?> clazz)
    {
        return new ArrayList<PropertyIntrospectionInfo>(readProperties(clazz).values());
    }

    /** null if the class has no such property. */
    public static PropertyIntrospectionInfo readProperty(Class<?> clazz, String propertyName)
    {
        return readProperties(clazz).get(propertyName);
    }

    /** "getFirstName", "isActive", "setFirstName" give "firstName"/"active"; other names give null. */
    public static String buildBeanPropertyNameFromMethodName(String methodName)
    {
        String rest = null;
        if (methodName.startsWith("get") || methodName.startsWith("set"))
            rest = methodName.substring(3);
        else if (methodName.startsWith("is"))
            rest = methodName.substring(2);
        if (rest == null || rest.length() == 0)
            return null;
        return buildBeanPropertyNameFromPartialMethodName(rest);
    }

    /** "FirstName" gives "firstName". */
    public static String buildBeanPropertyNameFromPartialMethodName(String partialMethodName)
    {
        if (partialMethodName == null || partialMethodName.length() == 0)
            return partialMethodName;
        return Character.toLowerCase(partialMethodName.charAt(0)) + partialMethodName.substring(1);
    }

    /** ("set", "firstName") gives "setFirstName". */
    public static String buildMethodNameFromPropertyName(String prefix, String propertyName)
    {
        return prefix + Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
    }

    static Map<String, PropertyIntrospectionInfo> introspect(Class<?> clazz)
    {
        Map<String, PropertyIntrospectionInfo> result = new TreeMap<String, PropertyIntrospectionInfo>();
        Method[] methods = clazz.getMethods();
        for (Method m : methods)
        {
            if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0 || m.isBridge())
                continue;
            String name = m.getName();
            boolean isGetter = name.startsWith("get") && name.length() > 3 && m.getReturnType() != void.class && !name.equals("getClass");
            boolean isIs = name.startsWith("is") && name.length() > 2 && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class);
            if (!isGetter && !isIs)
                continue;
            String propertyName = buildBeanPropertyNameFromMethodName(name);
            // a getX() wins over an isX()
            PropertyIntrospectionInfo existing = result.get(propertyName);
            if (existing != null && existing.m_getter.getName().startsWith("get"))
                continue;
            PropertyIntrospectionInfo pii = new PropertyIntrospectionInfo(propertyName);
            pii.m_getter = m;
            result.put(propertyName, pii);
        }
        for (PropertyIntrospectionInfo pii : result.values())
        {
            String setterName = buildMethodNameFromPropertyName("set", pii.m_propertyName);
            for (Method m : methods)
            {
                if (m.getName().equals(setterName) && m.getParameterCount() == 1 && !Modifier.isStatic(m.getModifiers())
                        && m.getParameterTypes()[0].isAssignableFrom(pii.m_getter.getReturnType()))
                {
                    pii.m_setter = m;
                    break;
                }
            }
        }
        return Collections.unmodifiableMap(result);
    }
}
