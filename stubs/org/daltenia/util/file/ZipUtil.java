// Stand-in for the framework's zip helper (real work: java.util.zip).
package org.daltenia.util.file;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.daltenia.util.protocol.IProtocolOutput;

public class ZipUtil
{
    /** Extracts all entries of the zip stream below the output directory; output may be null. */
    public void unZipIt(InputStream zipStream, String outputDirectory, IProtocolOutput output) throws IOException
    {
        ZipInputStream zis = new ZipInputStream(zipStream);
        ZipEntry entry;
        while ((entry = zis.getNextEntry()) != null)
        {
            File target = new File(outputDirectory, entry.getName());
            if (entry.isDirectory())
            {
                target.mkdirs();
                continue;
            }
            target.getParentFile().mkdirs();
            Files.copy(zis, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            if (output != null)
                output.println("Unzipped: " + target.getPath());
        }
    }
}
