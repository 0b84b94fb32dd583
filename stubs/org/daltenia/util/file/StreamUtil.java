// Stand-in for the framework's stream helper (real work: reads a stream fully).
package org.daltenia.util.file;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;

public class StreamUtil
{
    public static byte[] transferStreamContentIntoBytes(InputStream is)
    {
        try
        {
            return is.readAllBytes();
        }
        catch (IOException e)
        {
            throw new UncheckedIOException(e);
        }
    }
}
