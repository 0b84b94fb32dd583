// Stand-in for the framework's callback that runs tool calls of a prompting model.
package org.daltenia.ccee.prompting;

public interface IPromptingToolCallBack
{
    public void reactOnToolCallBack(IPromptingWithTools prompting, PromptingToolCalls calls);
}
