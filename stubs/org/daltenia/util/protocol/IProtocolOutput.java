// Stand-in for the framework's protocol output of long running jobs.
package org.daltenia.util.protocol;

public interface IProtocolOutput
{
    void println(String line);
}
