// Stand-in for the framework's stream store interface: named UTF-8 streams.
package org.daltenia.jsfserver.streamstore;

public interface IStreamStore
{
    /** The stream's content; if it does not exist or cannot be read: exception if withException, else null. */
    public String readUTF8(String path, boolean withException);

    /** Writes (replaces) the stream; a failure throws if withException, else it is logged. */
    public void writeUTF8(String path, String content, boolean withException);
}
