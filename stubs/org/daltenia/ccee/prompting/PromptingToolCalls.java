// Stand-in for the framework's batch of tool calls sent by a prompting model.
package org.daltenia.ccee.prompting;

import java.util.ArrayList;
import java.util.List;

public class PromptingToolCalls
{
    List<PromptingToolCall> m_calls = new ArrayList<>();

    public List<PromptingToolCall> getCalls()
    {
        return m_calls;
    }
}
