// Stand-in for the framework's value utilities (real work).
package org.daltenia.util.valuemgmt;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.UUID;
import java.util.regex.Pattern;

public class ValueManager
{
    public static final Charset CHARSET_UTF8 = StandardCharsets.UTF_8;

    static final String DATE_PATTERN = "yyyy-MM-dd HH:mm:ss.SSS";

    static final Set<String> FORMATS_NO_DECIMALS = new HashSet<String>(Arrays.asList("int", "integer", "long", "short", "byte", "biginteger"));
    static final Set<String> FORMATS_WITH_DECIMALS = new HashSet<String>(Arrays.asList("float", "double", "bigdecimal", "dec", "decimal", "number"));
    static final Set<String> FORMATS_DATE = new HashSet<String>(Arrays.asList("date", "datetime", "time", "timestamp", "localdate", "localdatetime", "localtime"));

    /** One name/value pair of a complex value. */
    public static class NameValue
    {
        public String name;
        public String value;

        public NameValue(String name, String value)
        {
            this.name = name;
            this.value = value;
        }
    }

    // ------------------------------------------------------------------------
    // checks
    // ------------------------------------------------------------------------

    public static boolean isEmpty(String s)
    {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(String s)
    {
        return !isEmpty(s);
    }

    public static boolean checkIfStringsAreEqual(String s1, String s2)
    {
        return Objects.equals(s1, s2);
    }

    /** Like equals, but BigDecimals of the same value with another scale are equal. */
    public static boolean checkIfObjectsAreEqual(Object o1, Object o2)
    {
        if (o1 instanceof BigDecimal && o2 instanceof BigDecimal)
            return ((BigDecimal) o1).compareTo((BigDecimal) o2) == 0;
        return Objects.equals(o1, o2);
    }

    public static boolean checkIfStringMatchesRegularExpression(String s, String regex)
    {
        return s != null && Pattern.matches(regex, s);
    }

    @SuppressWarnings("rawtypes")
    public static boolean checkIfClassIsNumber(Class c)
    {
        if (c == null)
            return false;
        if (c.isPrimitive())
            return c != boolean.class && c != char.class && c != void.class;
        return Number.class.isAssignableFrom(c);
    }

    public static boolean checkIfFormatIsNumericNoDecimals(String format)
    {
        return format != null && FORMATS_NO_DECIMALS.contains(format.toLowerCase(Locale.ENGLISH));
    }

    public static boolean checkIfFormatIsNumericWithDecimals(String format)
    {
        return format != null && FORMATS_WITH_DECIMALS.contains(format.toLowerCase(Locale.ENGLISH));
    }

    public static boolean checkIfFormatIsNumeric(String format)
    {
        return checkIfFormatIsNumericNoDecimals(format) || checkIfFormatIsNumericWithDecimals(format);
    }

    public static boolean checkIfFormatIsDate(String format)
    {
        return format != null && FORMATS_DATE.contains(format.toLowerCase(Locale.ENGLISH));
    }

    // ------------------------------------------------------------------------
    // conversions
    // ------------------------------------------------------------------------

    /** Locale independent text of a value; null for null. convertStringIntoObject reads it back. */
    public static String convertObject2ValueString(Object o)
    {
        if (o == null)
            return null;
        if (o instanceof BigDecimal)
            return ((BigDecimal) o).toPlainString();
        if (o instanceof java.sql.Date || o instanceof java.sql.Time || o instanceof java.sql.Timestamp)
            return o.toString();
        if (o instanceof java.util.Date)
            return new SimpleDateFormat(DATE_PATTERN).format((java.util.Date) o);
        if (o instanceof Enum)
            return ((Enum<?>) o).name();
        return o.toString();
    }

    /** Like the value string, but "" for null. */
    public static String convertObject2DisplayString(Object o)
    {
        return o == null ? "" : convertObject2ValueString(o);
    }

    /**
     * Value of the given class for the text. An empty text gives null (for primitives: 0 or
     * false; for String: ""). Text that cannot be converted gives null.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static Object convertStringIntoObject(String s, Class c)
    {
        if (c == String.class || c == Object.class)
            return s;
        if (s == null || s.trim().length() == 0)
        {
            if (c == boolean.class)
                return Boolean.FALSE;
            if (c == char.class)
                return Character.valueOf((char) 0);
            if (c != null && c.isPrimitive())
                return convertStringIntoObject("0", c);
            return null;
        }
        s = s.trim();
        try
        {
            if (c == Integer.class || c == int.class)
                return Integer.valueOf(new BigDecimal(s).intValueExact());
            if (c == Long.class || c == long.class)
                return Long.valueOf(new BigDecimal(s).longValueExact());
            if (c == Short.class || c == short.class)
                return Short.valueOf(new BigDecimal(s).shortValueExact());
            if (c == Byte.class || c == byte.class)
                return Byte.valueOf(new BigDecimal(s).byteValueExact());
            if (c == Double.class || c == double.class)
                return Double.valueOf(s);
            if (c == Float.class || c == float.class)
                return Float.valueOf(s);
            if (c == BigDecimal.class || c == Number.class)
                return new BigDecimal(s);
            if (c == BigInteger.class)
                return new BigDecimal(s).toBigIntegerExact();
            if (c == Boolean.class || c == boolean.class)
                return Boolean.valueOf(s);
            if (c == Character.class || c == char.class)
                return Character.valueOf(s.charAt(0));
            if (c == UUID.class)
                return UUID.fromString(s);
            if (c == LocalDate.class)
                return LocalDate.parse(s);
            if (c == LocalDateTime.class)
                return LocalDateTime.parse(s.replace(' ', 'T'));
            if (c == LocalTime.class)
                return LocalTime.parse(s);
            if (c == java.sql.Date.class)
                return java.sql.Date.valueOf(s);
            if (c == java.sql.Time.class)
                return java.sql.Time.valueOf(s);
            if (c == java.sql.Timestamp.class)
                return java.sql.Timestamp.valueOf(s);
            if (c == java.util.Date.class)
                return new SimpleDateFormat(DATE_PATTERN.substring(0, Math.min(s.length(), DATE_PATTERN.length()))).parse(s);
            if (c != null && c.isEnum())
                return Enum.valueOf(c, s);
        }
        catch (Exception e)
        {
            return null;
        }
        return null;
    }

    public static boolean decodeBoolean(String s, boolean defaultValue)
    {
        if (s == null)
            return defaultValue;
        s = s.trim();
        if ("true".equalsIgnoreCase(s))
            return true;
        if ("false".equalsIgnoreCase(s))
            return false;
        return defaultValue;
    }

    public static int decodeInt(String s, int defaultValue)
    {
        try
        {
            return Integer.parseInt(s.trim());
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    public static String getStackstraceString(Throwable t)
    {
        StringWriter sw = new StringWriter();
        t.printStackTrace(new PrintWriter(sw));
        return sw.toString();
    }

    // ------------------------------------------------------------------------
    // text
    // ------------------------------------------------------------------------

    public static String toUpperCaseId(String s)
    {
        return s == null ? null : s.toUpperCase(Locale.ENGLISH);
    }

    public static String toLowerCaseId(String s)
    {
        return s == null ? null : s.toLowerCase(Locale.ENGLISH);
    }

    public static String toUpperCaseText(String s)
    {
        return s == null ? null : s.toUpperCase();
    }

    public static String replaceNonBreakables(String s)
    {
        return s == null ? null : s.replace('\u00A0', ' ').replace('\u202F', ' ').replace('\u2007', ' ');
    }

    public static String[] tokenize(String s, String delimiters)
    {
        StringTokenizer st = new StringTokenizer(s, delimiters);
        String[] result = new String[st.countTokens()];
        for (int i = 0; i < result.length; i++)
            result[i] = st.nextToken();
        return result;
    }

    public static String encodeIntoValidXMLString(String s)
    {
        if (s == null)
            return "";
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray())
        {
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /** Content of a Java string literal (without the surrounding quotes). */
    public static String encodeIntoEscapedJavaString(String s)
    {
        StringBuilder sb = new StringBuilder();
        for (char c : s.toCharArray())
        {
            switch (c)
            {
                case '\\': sb.append("\\\\"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\t': sb.append("\\t"); break;
                case '\b': sb.append("\\b"); break;
                case '\f': sb.append("\\f"); break;
                default:
                    if (c < 0x20)
                        sb.append(String.format("\\u%04x", (int) c));
                    else
                        sb.append(c);
            }
        }
        return sb.toString();
    }

    // ------------------------------------------------------------------------
    // file names
    // ------------------------------------------------------------------------

    public static String encodeIntoValidFileName(String fileName)
    {
        return encodeIntoValidFileName(fileName, false);
    }

    /**
     * Path with "/" as separator and no doubled separators; a directory name ends with "/".
     */
    public static String encodeIntoValidFileName(String fileName, boolean isDirectory)
    {
        if (fileName == null)
            return null;
        String s = fileName.trim().replace('\\', '/');
        String prefix = s.startsWith("//") ? "/" : "";
        while (s.contains("//"))
            s = s.replace("//", "/");
        s = prefix + s;
        if (isDirectory && !s.endsWith("/"))
            s = s + "/";
        return s;
    }

    public static String encodeIntoValidDirectoryName(String directoryName)
    {
        return encodeIntoValidFileName(directoryName, true);
    }

    // ------------------------------------------------------------------------
    // CSV: values separated by ","; a value with a separator, quote, line break, surrounding
    // blanks or no content is put in double quotes, with inner quotes doubled.
    // ------------------------------------------------------------------------

    public static String encodeCSV(String[] values)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
                sb.append(',');
            String v = values[i] == null ? "" : values[i];
            if (v.length() == 0 || v.indexOf(',') >= 0 || v.indexOf('"') >= 0 || v.indexOf('\n') >= 0
                    || v.indexOf('\r') >= 0 || !v.equals(v.trim()))
                sb.append('"').append(v.replace("\"", "\"\"")).append('"');
            else
                sb.append(v);
        }
        return sb.toString();
    }

    public static String encodeCSV(List<String> values)
    {
        return encodeCSV(values.toArray(new String[values.size()]));
    }

    public static String[] decodeCSV(String s)
    {
        return decodeCSV(s, ",");
    }

    /** Inverse of encodeCSV for the given separator; null or "" give an empty array. */
    public static String[] decodeCSV(String s, String separator)
    {
        List<String> result = new ArrayList<String>();
        if (s == null || s.length() == 0)
            return new String[0];
        int i = 0;
        int n = s.length();
        while (true)
        {
            // skip blanks before the value
            int start = i;
            while (i < n && s.charAt(i) == ' ')
                i++;
            StringBuilder value = new StringBuilder();
            if (i < n && s.charAt(i) == '"')
            {
                i++;
                while (i < n)
                {
                    char c = s.charAt(i);
                    if (c == '"')
                    {
                        if (i + 1 < n && s.charAt(i + 1) == '"')
                        {
                            value.append('"');
                            i += 2;
                            continue;
                        }
                        i++;
                        break;
                    }
                    value.append(c);
                    i++;
                }
                int next = s.indexOf(separator, i);
                i = next < 0 ? n : next;
                result.add(value.toString());
            }
            else
            {
                i = start;
                int next = s.indexOf(separator, i);
                int end = next < 0 ? n : next;
                result.add(s.substring(i, end).trim());
                i = end;
            }
            if (i >= n)
                break;
            i += separator.length();
            if (i >= n)
            {
                result.add("");
                break;
            }
        }
        return result.toArray(new String[result.size()]);
    }

    public static String encodeStraightIntCSV(int[] values)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < values.length; i++)
        {
            if (i > 0)
                sb.append(',');
            sb.append(values[i]);
        }
        return sb.toString();
    }

    public static int[] decodeStraightIntCSV(String s)
    {
        if (s == null || s.trim().length() == 0)
            return new int[0];
        String[] parts = s.split(",");
        int[] result = new int[parts.length];
        for (int i = 0; i < parts.length; i++)
            result[i] = Integer.parseInt(parts[i].trim());
        return result;
    }

    // ------------------------------------------------------------------------
    // complex values: name/value pairs as CSV "name1,value1,name2,value2,..."
    // ------------------------------------------------------------------------

    /** Encodes alternating names and values. */
    public static String encodeComplexValue(String[] namesAndValues)
    {
        return encodeCSV(namesAndValues);
    }

    public static String encodeComplexValue(Map<String, String> values)
    {
        List<String> l = new ArrayList<String>();
        for (Map.Entry<String, String> e : values.entrySet())
        {
            l.add(e.getKey());
            l.add(e.getValue());
        }
        return encodeCSV(l);
    }

    public static String encodeComplexValue(List<NameValue> values)
    {
        List<String> l = new ArrayList<String>();
        for (NameValue nv : values)
        {
            l.add(nv.name);
            l.add(nv.value);
        }
        return encodeCSV(l);
    }

    /** Mutable map in encoded order; null or "" give an empty map. */
    public static Map<String, String> decodeComplexValue(String s)
    {
        Map<String, String> result = new LinkedHashMap<String, String>();
        for (NameValue nv : decodeComplexValueIntoList(s))
            result.put(nv.name, nv.value);
        return result;
    }

    public static List<NameValue> decodeComplexValueIntoList(String s)
    {
        List<NameValue> result = new ArrayList<NameValue>();
        String[] parts = decodeCSV(s);
        for (int i = 0; i < parts.length; i += 2)
            result.add(new NameValue(parts[i], i + 1 < parts.length ? parts[i + 1] : ""));
        return result;
    }
}
