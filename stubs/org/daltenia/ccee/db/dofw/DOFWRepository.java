// Stand-in for the persistence layer's meta data repository built from the annotations (real work).
package org.daltenia.ccee.db.dofw;

import java.beans.Introspector;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;

/**
 * Properties are the public getters (getX / isX) carrying @doproperty, also when declared in a
 * superclass. They are ordered by the declaration of their backing field (m_x or x), superclass
 * fields first; properties without such a field follow by name.
 */
public class DOFWRepository {

    static final Map<Class<?>, List<DOFWProperty>> s_properties = new ConcurrentHashMap<>();

    /** Null if the class carries no (inherited) @doentity. */
    public static DOFWEntity getEntity(Class<?> c) {
        doentity a = c.getAnnotation(doentity.class);
        return a == null ? null : new DOFWEntity(c, a);
    }

    /** Looked up by property name, then by column name ignoring case; null if unknown. */
    public static DOFWProperty getProperty(Class<?> c, String propertyName) {
        List<DOFWProperty> props = getProperties(c);
        for (DOFWProperty p : props)
            if (p.getName().equals(propertyName))
                return p;
        for (DOFWProperty p : props)
            if (p.getColumn().equalsIgnoreCase(propertyName))
                return p;
        return null;
    }

    public static List<DOFWProperty> getProperties(Class<?> c) {
        return s_properties.computeIfAbsent(c, DOFWRepository::readProperties);
    }

    public static List<DOFWProperty> getKeyProperties(Class<?> c) {
        List<DOFWProperty> result = new ArrayList<>();
        for (DOFWProperty p : getProperties(c))
            if (p.isKey())
                result.add(p);
        return result;
    }

    /** Key properties by their annotation's sequence (unset last), otherwise in property order. */
    public static List<DOFWProperty> getKeyPropertiesSorted(Class<?> c) {
        List<DOFWProperty> result = getKeyProperties(c);
        result.sort(Comparator.comparingInt(p -> p.getSequence() < 0 ? Integer.MAX_VALUE : p.getSequence()));
        return result;
    }

    public static List<DOFWProperty> getValueProperties(Class<?> c) {
        List<DOFWProperty> result = new ArrayList<>();
        for (DOFWProperty p : getProperties(c))
            if (!p.isKey())
                result.add(p);
        return result;
    }

    static List<DOFWProperty> readProperties(Class<?> c) {
        List<DOFWProperty> result = new ArrayList<>();
        for (Method m : c.getMethods()) {
            if (Modifier.isStatic(m.getModifiers()) || m.isBridge() || m.getParameterCount() != 0 || m.getReturnType() == void.class)
                continue;
            String name = propertyName(m.getName());
            if (name == null)
                continue;
            doproperty a = findAnnotation(c, m);
            if (a == null)
                continue;
            Method setter = null;
            try {
                setter = c.getMethod("set" + m.getName().substring(m.getName().startsWith("is") ? 2 : 3), m.getReturnType());
            } catch (NoSuchMethodException e) {
                // read-only property
            }
            result.add(new DOFWProperty(name, m, setter, a));
        }
        Map<String, Integer> fieldOrder = fieldOrder(c);
        result.sort(Comparator.comparingInt((DOFWProperty p) -> fieldOrder.getOrDefault(p.getName(), Integer.MAX_VALUE))
                .thenComparing(DOFWProperty::getName));
        return Collections.unmodifiableList(result);
    }

    static String propertyName(String methodName) {
        String rest;
        if (methodName.startsWith("get") && methodName.length() > 3)
            rest = methodName.substring(3);
        else if (methodName.startsWith("is") && methodName.length() > 2)
            rest = methodName.substring(2);
        else
            return null;
        return Introspector.decapitalize(rest);
    }

    /** The annotation of the getter or of the getter it overrides. */
    static doproperty findAnnotation(Class<?> c, Method m) {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                doproperty a = k.getDeclaredMethod(m.getName()).getAnnotation(doproperty.class);
                if (a != null)
                    return a;
            } catch (NoSuchMethodException e) {
                // not declared here
            }
        }
        return null;
    }

    static Map<String, Integer> fieldOrder(Class<?> c) {
        List<Class<?>> hierarchy = new ArrayList<>();
        for (Class<?> k = c; k != null && k != Object.class; k = k.getSuperclass())
            hierarchy.add(0, k);
        Map<String, Integer> result = new HashMap<>();
        for (Class<?> k : hierarchy) {
            for (Field f : k.getDeclaredFields()) {
                String name = f.getName().startsWith("m_") ? f.getName().substring(2) : f.getName();
                result.putIfAbsent(name, result.size());
            }
        }
        return result;
    }
}
