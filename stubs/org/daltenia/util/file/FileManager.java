// Stand-in for the framework's file helper (real work: java.nio.file, text in UTF-8).
package org.daltenia.util.file;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public class FileManager
{
    public static boolean checkIfFileExists(String fileName)
    {
        return fileName != null && new File(fileName).exists();
    }

    public static String getTempFileDirectory()
    {
        return System.getProperty("java.io.tmpdir");
    }

    public static void ensureDirectoryExists(String directory)
    {
        new File(directory).mkdirs();
    }

    public static void ensureDirectoryForFileExists(String fileName)
    {
        File parent = new File(fileName).getAbsoluteFile().getParentFile();
        if (parent != null)
            parent.mkdirs();
    }

    /** Deletes the directory with all its content; problems are ignored. */
    public static void deleteDirectory(String directory)
    {
        Path dir = Paths.get(directory);
        if (!Files.exists(dir))
            return;
        try (Stream<Path> paths = Files.walk(dir))
        {
            paths.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
        catch (IOException e)
        {
            // nothing to do
        }
    }

    /** Plain files of the directory (not recursive), sorted by name. */
    public static List<File> getFilesOfDirectory(String directory)
    {
        List<File> result = new ArrayList<File>();
        File[] files = new File(directory).listFiles();
        if (files == null)
            return result;
        Arrays.sort(files);
        for (File f : files)
            if (f.isFile())
                result.add(f);
        return result;
    }

    /** Content of the file, or null if it cannot be read and withError is false. */
    public static String readUTF8File(String fileName, boolean withError)
    {
        try
        {
            return new String(Files.readAllBytes(Paths.get(fileName)), StandardCharsets.UTF_8);
        }
        catch (Exception e)
        {
            if (withError)
                throw new Error("Could not read file: " + fileName, e);
            return null;
        }
    }

    public static void writeFile(String fileName, byte[] content, boolean withError)
    {
        try
        {
            Files.write(Paths.get(fileName), content);
        }
        catch (Exception e)
        {
            if (withError)
                throw new Error("Could not write file: " + fileName, e);
        }
    }

    public static void writeTextFile(String fileName, String content, String encoding, boolean withError)
    {
        writeFile(fileName, content.getBytes(Charset.forName(encoding)), withError);
    }

    public static void writeUTF8File(String fileName, String content, boolean withError)
    {
        writeFile(fileName, content.getBytes(StandardCharsets.UTF_8), withError);
    }

    /** Writes only if the file does not yet hold exactly this content. */
    public static void writeUTF8FileIfContentChanged(String fileName, String content, boolean withError)
    {
        if (content.equals(readUTF8File(fileName, false)))
            return;
        writeUTF8File(fileName, content, withError);
    }
}
