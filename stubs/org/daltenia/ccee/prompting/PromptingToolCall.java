// Stand-in for the framework's single tool call sent by a prompting model.
package org.daltenia.ccee.prompting;

import java.util.HashMap;
import java.util.Map;

public class PromptingToolCall
{
    String m_callId;
    String m_function;
    Map<String, Object> m_arguments = new HashMap<>();

    public String getCallId()
    {
        return m_callId;
    }

    public void setCallId(String callId)
    {
        m_callId = callId;
    }

    public String getFunction()
    {
        return m_function;
    }

    public void setFunction(String function)
    {
        m_function = function;
    }

    /** Arguments by parameter name, as parsed from the model's JSON. */
    public Map<String, Object> getArguments()
    {
        return m_arguments;
    }

    public void setArguments(Map<String, Object> arguments)
    {
        m_arguments = arguments;
    }
}
