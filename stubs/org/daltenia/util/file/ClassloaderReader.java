// Stand-in for the framework's class path reader (real work: reads resources through a class loader).
package org.daltenia.util.file;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.daltenia.util.classloaderaccess.ClassLoaderAccess;

public class ClassloaderReader
{
    final ClassLoader m_classLoader;

    /** true: the current (context) class loader; false: the loader of the framework classes. */
    public ClassloaderReader(boolean useCurrentClassLoader)
    {
        m_classLoader = useCurrentClassLoader ? ClassLoaderAccess.currentClassLoader() : ClassloaderReader.class.getClassLoader();
    }

    public ClassloaderReader(ClassLoader classLoader)
    {
        m_classLoader = classLoader != null ? classLoader : ClassLoaderAccess.currentClassLoader();
    }

    public boolean checkIfFileExists(String path)
    {
        return m_classLoader.getResource(normalize(path)) != null;
    }

    /** Content of the resource, or null if it is missing and withError is false. */
    public byte[] readFile(String path, boolean withError)
    {
        URL url = m_classLoader.getResource(normalize(path));
        if (url == null)
        {
            if (withError)
                throw new Error("Resource not found on class path: " + path);
            return null;
        }
        return readURL(url, withError);
    }

    public String readUTF8File(String path, boolean withError)
    {
        byte[] content = readFile(path, withError);
        return content == null ? null : new String(content, StandardCharsets.UTF_8);
    }

    /** Content of every resource of this name on the class path. */
    public List<String> readUTF8Files(String path, boolean withError)
    {
        List<String> result = new ArrayList<String>();
        for (URL url : readResourcePaths(path, withError))
        {
            String s = readURLContentAsUTF8(url, withError);
            if (s != null)
                result.add(s);
        }
        return result;
    }

    public List<URL> readResourcePaths(String path, boolean withError)
    {
        try
        {
            return Collections.list(m_classLoader.getResources(normalize(path)));
        }
        catch (Exception e)
        {
            if (withError)
                throw new Error("Could not read resources: " + path, e);
            return new ArrayList<URL>();
        }
    }

    public String readURLContentAsUTF8(URL url, boolean withError)
    {
        byte[] content = readURL(url, withError);
        return content == null ? null : new String(content, StandardCharsets.UTF_8);
    }

    private byte[] readURL(URL url, boolean withError)
    {
        try (InputStream is = url.openStream())
        {
            return is.readAllBytes();
        }
        catch (Exception e)
        {
            if (withError)
                throw new Error("Could not read resource: " + url, e);
            return null;
        }
    }

    private static String normalize(String path)
    {
        path = path.replace('\\', '/');
        while (path.startsWith("/"))
            path = path.substring(1);
        return path;
    }
}
