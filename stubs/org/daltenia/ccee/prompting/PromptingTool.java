// Stand-in for the framework's tool made of a definition and a callback that runs the calls.
package org.daltenia.ccee.prompting;

public class PromptingTool implements IPromptingTool
{
    PromptingToolDef m_toolDef;
    IPromptingToolCallBack m_callBack;

    public PromptingTool(PromptingToolDef toolDef, IPromptingToolCallBack callBack)
    {
        m_toolDef = toolDef;
        m_callBack = callBack;
    }

    @Override
    public PromptingToolDef getToolDef()
    {
        return m_toolDef;
    }

    @Override
    public void processToolCalls(IPromptingWithTools prompting, PromptingToolCalls calls)
    {
        m_callBack.reactOnToolCallBack(prompting, calls);
    }
}
