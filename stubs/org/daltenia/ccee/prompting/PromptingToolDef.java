// Stand-in for the framework's tool definition: the functions a prompting model may call.
package org.daltenia.ccee.prompting;

import java.util.ArrayList;
import java.util.List;

public class PromptingToolDef
{
    List<PromptingToolDefFunction> m_functions = new ArrayList<>();

    public List<PromptingToolDefFunction> getFunctions()
    {
        return m_functions;
    }
}
