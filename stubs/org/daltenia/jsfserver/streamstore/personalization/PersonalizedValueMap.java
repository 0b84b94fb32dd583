// Stand-in for the framework's personalized value map (real work): a string map per key, read from and written through to the stream store of the current tenant.
package org.daltenia.jsfserver.streamstore.personalization;

import java.io.StringReader;
import java.io.StringWriter;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.AbstractMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;

import org.daltenia.jsfserver.streamstore.StreamStore;

public class PersonalizedValueMap extends AbstractMap<String, String>
{
    static final String STREAMSTORE_PATH = "/personalization/maps/";

    String m_path;
    Map<String, String> m_values;

    public PersonalizedValueMap(String key)
    {
        m_path = STREAMSTORE_PATH + encodeKey(key) + ".properties";
    }

    @Override
    public String get(Object key)
    {
        return content().get(key);
    }

    @Override
    public String put(String key, String value)
    {
        String result = content().put(key, value);
        save();
        return result;
    }

    @Override
    public String remove(Object key)
    {
        String result = content().remove(key);
        save();
        return result;
    }

    @Override
    public Set<Map.Entry<String, String>> entrySet()
    {
        return content().entrySet();
    }

    synchronized Map<String, String> content()
    {
        if (m_values == null)
        {
            m_values = new TreeMap<String, String>();
            String content = StreamStore.getInstance().readUTF8(m_path, false);
            if (content != null)
            {
                Properties p = new Properties();
                try
                {
                    p.load(new StringReader(content));
                }
                catch (Exception e)
                {
                    throw new RuntimeException("Problem reading personalized values: " + m_path, e);
                }
                for (String name : p.stringPropertyNames())
                    m_values.put(name, p.getProperty(name));
            }
        }
        return m_values;
    }

    synchronized void save()
    {
        Properties p = new Properties();
        for (Map.Entry<String, String> e : m_values.entrySet())
            if (e.getValue() != null)
                p.setProperty(e.getKey(), e.getValue());
        StringWriter sw = new StringWriter();
        try
        {
            p.store(sw, null);
        }
        catch (Exception e)
        {
            throw new RuntimeException("Problem writing personalized values: " + m_path, e);
        }
        StreamStore.getInstance().writeUTF8(m_path, sw.toString(), false);
    }

    /** A key as one file name (no folders). */
    static String encodeKey(String key)
    {
        return URLEncoder.encode(key, StandardCharsets.UTF_8);
    }
}
