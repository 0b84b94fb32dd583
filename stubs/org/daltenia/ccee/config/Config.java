// Stand-in for the framework's settings (real work: dataapp.properties on the class path, system property wins).
package org.daltenia.ccee.config;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

public class Config
{
    static final String FILE_NAME = "dataapp.properties";

    static Properties s_properties;

    /** System property first, then the properties file; null if unset or blank. */
    public static String getConfigValue(String key)
    {
        String result = System.getProperty(key);
        if (result == null)
            result = properties().getProperty(key);
        if (result == null || result.trim().length() == 0)
            return null;
        return result;
    }

    private static synchronized Properties properties()
    {
        if (s_properties == null)
        {
            Properties p = new Properties();
            ClassLoader cl = Thread.currentThread().getContextClassLoader();
            if (cl == null || cl.getResource(FILE_NAME) == null)
                cl = Config.class.getClassLoader();
            try (InputStream is = cl.getResourceAsStream(FILE_NAME))
            {
                if (is != null)
                    p.load(new InputStreamReader(is, StandardCharsets.UTF_8));
            }
            catch (Exception e)
            {
                throw new Error("Could not read " + FILE_NAME, e);
            }
            s_properties = p;
        }
        return s_properties;
    }
}
