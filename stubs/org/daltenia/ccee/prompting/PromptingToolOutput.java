// Stand-in for the framework's output of one tool call.
package org.daltenia.ccee.prompting;

public class PromptingToolOutput
{
    String m_toolCallId;
    String m_output;

    public String getToolCallId()
    {
        return m_toolCallId;
    }

    public void setToolCallId(String toolCallId)
    {
        m_toolCallId = toolCallId;
    }

    public String getOutput()
    {
        return m_output;
    }

    public void setOutput(String output)
    {
        m_output = output;
    }
}
