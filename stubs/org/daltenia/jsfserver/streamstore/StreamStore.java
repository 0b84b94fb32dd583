// Stand-in for the framework's stream store (real work): named streams kept as files below the folder of setting streamstore_directory.
package org.daltenia.jsfserver.streamstore;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.daltenia.ccee.config.Config;
import org.daltenia.jsfserver.util.useraccess.TenantAccessMgr;

public class StreamStore implements IStreamStore
{
    static final String CONFIG_DIRECTORY = "streamstore_directory";

    static Map<String, StreamStore> s_instances = new ConcurrentHashMap<String, StreamStore>();

    Path m_directory;

    StreamStore(Path directory)
    {
        m_directory = directory;
    }

    /** The store of the current tenant: <root>/tenants/<tenant>/ */
    public static IStreamStore getInstance()
    {
        return findInstance("tenants/" + TenantAccessMgr.getCurrentTenant());
    }

    /** The store shared by all tenants: <root>/crosstenant/ */
    public static IStreamStore getCrossTenantInstance()
    {
        return findInstance("crosstenant");
    }

    static IStreamStore findInstance(String subDirectory)
    {
        return s_instances.computeIfAbsent(subDirectory, sub -> new StreamStore(findRootDirectory().resolve(sub)));
    }

    static Path findRootDirectory()
    {
        String dir = Config.getConfigValue(CONFIG_DIRECTORY);
        if (dir == null)
            dir = System.getProperty("java.io.tmpdir") + File.separator + "dataapp-streamstore";
        return Paths.get(dir).toAbsolutePath();
    }

    @Override
    public String readUTF8(String path, boolean withException)
    {
        Path file = toFile(path);
        try
        {
            if (!Files.isRegularFile(file))
            {
                if (withException)
                    throw new RuntimeException("Stream does not exist: " + path);
                return null;
            }
            return Files.readString(file, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            if (withException)
                throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException("Problem reading stream: " + path, e);
            Logger.getLogger(StreamStore.class.getName()).log(Level.INFO, "Problem reading stream: " + path, e);
            return null;
        }
    }

    @Override
    public void writeUTF8(String path, String content, boolean withException)
    {
        Path file = toFile(path);
        try
        {
            Files.createDirectories(file.getParent());
            Files.writeString(file, content == null ? "" : content, StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            if (withException)
                throw new RuntimeException("Problem writing stream: " + path, e);
            Logger.getLogger(StreamStore.class.getName()).log(Level.WARNING, "Problem writing stream: " + path, e);
        }
    }

    /** "/a/b/c.txt" and "a/b/c.txt" name the same file below the store's folder. */
    Path toFile(String path)
    {
        String relative = path.replace('\\', '/');
        while (relative.startsWith("/"))
            relative = relative.substring(1);
        return m_directory.resolve(relative).normalize();
    }
}
