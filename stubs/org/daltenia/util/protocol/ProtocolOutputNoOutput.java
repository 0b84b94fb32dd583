// Stand-in for the framework's protocol output that drops all lines.
package org.daltenia.util.protocol;

public class ProtocolOutputNoOutput implements IProtocolOutput
{
    @Override
    public void println(String line)
    {
    }
}
