// Stand-in for the framework's batch of tool outputs handed back to a prompting model.
package org.daltenia.ccee.prompting;

import java.util.ArrayList;
import java.util.List;

public class PromptingToolOutputs
{
    List<PromptingToolOutput> m_outputs = new ArrayList<>();

    public List<PromptingToolOutput> getOutputs()
    {
        return m_outputs;
    }
}
