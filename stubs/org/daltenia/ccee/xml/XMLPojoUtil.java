// Stand-in for the framework's POJO/XML mapping (real work): the simple-data-type properties of a bean are written/read as XML attributes.
package org.daltenia.ccee.xml;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.Date;
import java.util.UUID;

import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.jsfserver.util.BeanIntrospector.PropertyIntrospectionInfo;

public class XMLPojoUtil
{
    static XMLPojoUtil s_instance = new XMLPojoUtil();

    public static XMLPojoUtil instance()
    {
        return s_instance;
    }

    /** "<tag p1="v1" p2="v2">" with the pojo's non-null simple-data-type properties. */
    public String encodePojoSDTToXMLBegin(Object pojo, String tagName)
    {
        SimpleXMLElement e = encodePojoSDTToSXMLElement(pojo, tagName);
        String xml = e.toXML().trim();
        // "<tag .../>" -> "<tag ...>"
        return xml.substring(0, xml.length() - 2) + ">";
    }

    public String encodePojoSDTToXMLEnd(Object pojo, String tagName)
    {
        return "</" + tagName + ">";
    }

    public SimpleXMLElement encodePojoSDTToSXMLElement(Object pojo, String tagName)
    {
        try
        {
            SimpleXMLElement result = new SimpleXMLElement(tagName);
            for (PropertyIntrospectionInfo pii : BeanIntrospector.readPropertiesAsList(pojo.getClass()))
            {
                if (pii.getSetter() == null || !isSDT(pii.getGetter().getReturnType()))
                    continue;
                Object value = pii.getGetter().invoke(pojo);
                if (value != null)
                    result.setValue(pii.getPropertyName(), toString(value));
            }
            return result;
        }
        catch (Exception e)
        {
            throw new RuntimeException("Problem encoding object of " + pojo.getClass().getName(), e);
        }
    }

    public Object createPojoSDTFromSXMLElement(Class<?> clazz, SimpleXMLElement element)
    {
        try
        {
            Object result = clazz.getConstructor().newInstance();
            updatePojoSDTFromSXMLElement(result, element);
            return result;
        }
        catch (RuntimeException e)
        {
            throw e;
        }
        catch (Exception e)
        {
            throw new RuntimeException("Problem creating object of " + clazz.getName(), e);
        }
    }

    /** Sets each simple-data-type property that has an attribute; attributes without a property are ignored. */
    public void updatePojoSDTFromSXMLElement(Object pojo, SimpleXMLElement element)
    {
        for (PropertyIntrospectionInfo pii : BeanIntrospector.readPropertiesAsList(pojo.getClass()))
        {
            Class<?> type = pii.getGetter().getReturnType();
            if (pii.getSetter() == null || !isSDT(type))
                continue;
            String value = element.getValue(pii.getPropertyName());
            if (value == null)
                continue;
            try
            {
                pii.getSetter().invoke(pojo, fromString(value, type));
            }
            catch (Exception e)
            {
                throw new RuntimeException("Problem setting property " + pii.getPropertyName() + " of " + pojo.getClass().getName() + " to: " + value, e);
            }
        }
    }

    /**
     * An anonymous "xs:complexType" (named if complexTypeName is given) with one optional
     * "xs:attribute" per simple-data-type property.
     */
    public SimpleXMLElement createXSDElementForBeanClass(Class<?> clazz, String complexTypeName)
    {
        SimpleXMLElement result = new SimpleXMLElement("xs:complexType");
        if (complexTypeName != null)
            result.setValue("name", complexTypeName);
        for (PropertyIntrospectionInfo pii : BeanIntrospector.readPropertiesAsList(clazz))
        {
            Class<?> type = pii.getGetter().getReturnType();
            if (pii.getSetter() == null || !isSDT(type))
                continue;
            SimpleXMLElement att = new SimpleXMLElement("xs:attribute");
            att.setValue("name", pii.getPropertyName());
            att.setValue("type", findXSDType(type));
            if (type.isPrimitive())
                att.setValue("use", "required");
            result.addSubElement(att);
        }
        return result;
    }

    // ------------------------------------------------------------------------

    static boolean isSDT(Class<?> c)
    {
        return c.isPrimitive() || c.isEnum() || c == String.class || Number.class.isAssignableFrom(c) || c == Boolean.class
                || c == Character.class || Date.class.isAssignableFrom(c) || c == LocalDate.class || c == LocalDateTime.class
                || c == LocalTime.class || c == Instant.class || c == UUID.class;
    }

    static String toString(Object value)
    {
        if (value instanceof BigDecimal)
            return ((BigDecimal) value).toPlainString();
        if (value instanceof Enum)
            return ((Enum<?>) value).name();
        if (value instanceof java.sql.Timestamp)
            return ((java.sql.Timestamp) value).toLocalDateTime().toString();
        if (value instanceof java.sql.Date || value instanceof java.sql.Time)
            return value.toString();
        if (value instanceof Date)
            return ((Date) value).toInstant().toString();
        return value.toString();
    }

    @SuppressWarnings({ "unchecked", "rawtypes" })
    static Object fromString(String s, Class<?> type)
    {
        if (type == String.class)
            return s;
        if (type.isEnum())
            return Enum.valueOf((Class<Enum>) type, s);
        if (type == int.class || type == Integer.class)
            return Integer.valueOf(s.trim());
        if (type == long.class || type == Long.class)
            return Long.valueOf(s.trim());
        if (type == short.class || type == Short.class)
            return Short.valueOf(s.trim());
        if (type == byte.class || type == Byte.class)
            return Byte.valueOf(s.trim());
        if (type == double.class || type == Double.class)
            return Double.valueOf(s.trim());
        if (type == float.class || type == Float.class)
            return Float.valueOf(s.trim());
        if (type == boolean.class || type == Boolean.class)
            return Boolean.valueOf(s.trim());
        if (type == char.class || type == Character.class)
            return s.length() > 0 ? s.charAt(0) : (type == char.class ? ' ' : null);
        if (type == BigDecimal.class)
            return new BigDecimal(s.trim());
        if (type == BigInteger.class)
            return new BigInteger(s.trim());
        if (type == java.sql.Date.class)
            return java.sql.Date.valueOf(s.trim());
        if (type == java.sql.Time.class)
            return java.sql.Time.valueOf(s.trim());
        if (type == java.sql.Timestamp.class)
            return java.sql.Timestamp.valueOf(LocalDateTime.parse(s.trim()));
        if (type == Date.class)
            return Date.from(Instant.parse(s.trim()));
        if (type == LocalDate.class)
            return LocalDate.parse(s.trim());
        if (type == LocalDateTime.class)
            return LocalDateTime.parse(s.trim());
        if (type == LocalTime.class)
            return LocalTime.parse(s.trim());
        if (type == Instant.class)
            return Instant.parse(s.trim());
        if (type == UUID.class)
            return UUID.fromString(s.trim());
        throw new IllegalArgumentException("Not a simple data type: " + type.getName());
    }

    static String findXSDType(Class<?> c)
    {
        if (c == int.class || c == Integer.class)
            return "xs:int";
        if (c == long.class || c == Long.class)
            return "xs:long";
        if (c == short.class || c == Short.class)
            return "xs:short";
        if (c == byte.class || c == Byte.class)
            return "xs:byte";
        if (c == double.class || c == Double.class)
            return "xs:double";
        if (c == float.class || c == Float.class)
            return "xs:float";
        if (c == boolean.class || c == Boolean.class)
            return "xs:boolean";
        if (c == BigDecimal.class)
            return "xs:decimal";
        if (c == BigInteger.class)
            return "xs:integer";
        if (c == java.sql.Date.class || c == LocalDate.class)
            return "xs:date";
        if (c == java.sql.Time.class || c == LocalTime.class)
            return "xs:time";
        if (Date.class.isAssignableFrom(c) || c == LocalDateTime.class || c == Instant.class)
            return "xs:dateTime";
        return "xs:string";
    }
}
