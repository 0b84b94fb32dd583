// Stand-in for the framework's properties file helper (real work: reads/writes .properties keeping the order).
package org.daltenia.util.file;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.daltenia.util.classloaderaccess.ClassLoaderAccess;

public class PropertiesFileManager
{
    public static class PropertyValue
    {
        String m_property;
        String m_value;

        public PropertyValue(String property, String value)
        {
            m_property = property;
            m_value = value;
        }

        public String getProperty()
        {
            return m_property;
        }

        public String getValue()
        {
            return m_value;
        }
    }

    /** Entries of the class path resource in file order; empty if missing and withError is false. */
    public static List<PropertyValue> readPropertiesFromResource(String resourcePath, boolean useUTF8, boolean withError)
    {
        String path = resourcePath.startsWith("/") ? resourcePath.substring(1) : resourcePath;
        URL url = ClassLoaderAccess.currentClassLoader().getResource(path);
        try
        {
            if (url == null)
                throw new Exception("Resource not found: " + resourcePath);
            try (InputStream is = url.openStream())
            {
                return parse(new InputStreamReader(is, useUTF8 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1));
            }
        }
        catch (Exception e)
        {
            if (withError)
                throw new Error("Could not read properties: " + resourcePath, e);
            return new ArrayList<PropertyValue>();
        }
    }

    /**
     * Adds the values to the properties file (created if missing). Keys already in the file keep
     * their value unless overwriteExisting is set. Without useUTF8 the file is ISO-8859-1 with
     * \\uXXXX escapes. The file is only written if its content changes.
     */
    public static void addPropertiesToFile(String fileName, List<PropertyValue> values, boolean overwriteExisting,
            boolean withError, boolean useUTF8)
    {
        try
        {
            String encoding = useUTF8 ? "UTF-8" : "ISO-8859-1";
            Map<String, String> all = new LinkedHashMap<String, String>();
            String before = null;
            if (FileManager.checkIfFileExists(fileName))
            {
                before = new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(fileName)), encoding);
                for (PropertyValue pv : parse(new StringReader(before)))
                    all.put(pv.getProperty(), pv.getValue());
            }
            for (PropertyValue pv : values)
                if (overwriteExisting || !all.containsKey(pv.getProperty()))
                    all.put(pv.getProperty(), pv.getValue() == null ? "" : pv.getValue());
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : all.entrySet())
                sb.append(escape(e.getKey(), true, useUTF8)).append('=').append(escape(e.getValue(), false, useUTF8)).append('\n');
            String after = sb.toString();
            if (!after.equals(before))
                FileManager.writeTextFile(fileName, after, encoding, true);
        }
        catch (Throwable t)
        {
            if (withError)
                throw new Error("Could not update properties file: " + fileName, t);
        }
    }

    @SuppressWarnings("serial")
    private static List<PropertyValue> parse(Reader reader) throws java.io.IOException
    {
        final List<PropertyValue> result = new ArrayList<PropertyValue>();
        Properties p = new Properties()
        {
            @Override
            public synchronized Object put(Object key, Object value)
            {
                result.removeIf(pv -> pv.getProperty().equals(key));
                result.add(new PropertyValue((String) key, (String) value));
                return super.put(key, value);
            }
        };
        p.load(reader);
        return result;
    }

    private static String escape(String s, boolean isKey, boolean useUTF8)
    {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '\\': sb.append("\\\\"); break;
                case '\t': sb.append("\\t"); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                case '\f': sb.append("\\f"); break;
                case ' ':
                    if (isKey || i == 0)
                        sb.append('\\');
                    sb.append(c);
                    break;
                case '=': case ':': case '#': case '!':
                    sb.append('\\').append(c);
                    break;
                default:
                    if (!useUTF8 && (c < 0x20 || c > 0x7e))
                        sb.append(String.format("\\u%04X", (int) c));
                    else
                        sb.append(c);
            }
        }
        return sb.toString();
    }
}
