// Stand-in for the framework's tool interface offered to a prompting model.
package org.daltenia.ccee.prompting;

public interface IPromptingTool
{
    /** Function definitions the model may call. */
    public PromptingToolDef getToolDef();

    /** Runs the calls the model sent and hands all outputs back in one processToolOutput call. */
    public void processToolCalls(IPromptingWithTools prompting, PromptingToolCalls calls);
}
