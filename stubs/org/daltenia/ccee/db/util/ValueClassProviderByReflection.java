// Stand-in for the persistence layer's value class lookup by bean reflection (real work).
package org.daltenia.ccee.db.util;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Base64;
import java.util.UUID;

import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;

/**
 * Finds the Java type of a bean property (its getter's return type) and converts value texts
 * into that type.
 */
public class ValueClassProviderByReflection {

    /** Null if the class has no such property. */
    public Class<?> findValueClass(String className, String propertyName) {
        Class<?> c = loadClass(className);
        DOFWProperty p = DOFWRepository.getProperty(c, propertyName);
        if (p != null)
            return p.getType();
        String upper = propertyName.isEmpty() ? propertyName
                : Character.toUpperCase(propertyName.charAt(0)) + propertyName.substring(1);
        for (String prefix : new String[] { "get", "is" }) {
            try {
                return c.getMethod(prefix + upper).getReturnType();
            } catch (NoSuchMethodException e) {
                // try next prefix
            }
        }
        return null;
    }

    static Class<?> loadClass(String className) {
        try {
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            return Class.forName(className, true, cl != null ? cl : ValueClassProviderByReflection.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new Error("Class not found: " + className, e);
        }
    }

    /**
     * Converts a value (typically a text) into the given type; values already of that type, null
     * and placeholders like ${name} are returned unchanged. Dates and times are ISO texts
     * (java.util.Date also as JDBC timestamp text); byte[] is Base64.
     */
    public static Object convertValue(Object value, Class<?> type) {
        if (value == null || type == null || type == Object.class)
            return value;
        if (type.isPrimitive())
            type = box(type);
        if (type.isInstance(value))
            return value;
        if (value instanceof String && ((String) value).startsWith("${") && ((String) value).endsWith("}"))
            return value;
        String s = value instanceof java.util.Date ? null : value.toString().trim();
        if (type == String.class)
            return value.toString();
        if (value instanceof java.util.Date) {
            long t = ((java.util.Date) value).getTime();
            if (type == java.util.Date.class)
                return new java.util.Date(t);
            if (type == java.sql.Timestamp.class)
                return new java.sql.Timestamp(t);
            if (type == java.sql.Date.class)
                return new java.sql.Date(t);
            if (type == LocalDateTime.class)
                return new java.sql.Timestamp(t).toLocalDateTime();
            if (type == LocalDate.class)
                return new java.sql.Timestamp(t).toLocalDateTime().toLocalDate();
            s = value.toString();
        }
        if (type == Integer.class)
            return new BigDecimal(s).intValueExact();
        if (type == Long.class)
            return new BigDecimal(s).longValueExact();
        if (type == Short.class)
            return new BigDecimal(s).shortValueExact();
        if (type == Byte.class)
            return new BigDecimal(s).byteValueExact();
        if (type == Double.class)
            return Double.valueOf(s);
        if (type == Float.class)
            return Float.valueOf(s);
        if (type == BigDecimal.class)
            return new BigDecimal(s);
        if (type == BigInteger.class)
            return new BigDecimal(s).toBigIntegerExact();
        if (type == Boolean.class)
            return "true".equalsIgnoreCase(s) || "1".equals(s) || "y".equalsIgnoreCase(s) || "yes".equalsIgnoreCase(s);
        if (type == Character.class)
            return s.isEmpty() ? null : s.charAt(0);
        if (type == LocalDate.class)
            return LocalDate.parse(s.length() > 10 ? s.substring(0, 10) : s);
        if (type == LocalTime.class)
            return LocalTime.parse(s);
        if (type == LocalDateTime.class)
            return LocalDateTime.parse(s.replace(' ', 'T'));
        if (type == java.sql.Timestamp.class)
            return java.sql.Timestamp.valueOf(s.replace('T', ' '));
        if (type == java.sql.Date.class)
            return java.sql.Date.valueOf(s.length() > 10 ? s.substring(0, 10) : s);
        if (type == java.sql.Time.class)
            return java.sql.Time.valueOf(s);
        if (type == java.util.Date.class)
            return s.length() <= 10 ? new java.util.Date(java.sql.Date.valueOf(s).getTime())
                    : new java.util.Date(java.sql.Timestamp.valueOf(s.replace('T', ' ')).getTime());
        if (type == UUID.class)
            return UUID.fromString(s);
        if (type == byte[].class)
            return Base64.getDecoder().decode(s);
        if (type.isEnum()) {
            for (Object c : type.getEnumConstants())
                if (((Enum<?>) c).name().equals(s))
                    return c;
            throw new IllegalArgumentException("No constant " + s + " in " + type.getName());
        }
        return value;
    }

    static Class<?> box(Class<?> type) {
        if (type == int.class) return Integer.class;
        if (type == long.class) return Long.class;
        if (type == boolean.class) return Boolean.class;
        if (type == double.class) return Double.class;
        if (type == float.class) return Float.class;
        if (type == short.class) return Short.class;
        if (type == byte.class) return Byte.class;
        if (type == char.class) return Character.class;
        return type;
    }
}
