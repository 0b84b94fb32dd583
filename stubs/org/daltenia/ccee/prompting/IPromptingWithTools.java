// Stand-in for the framework's prompting interface of models that call tools.
package org.daltenia.ccee.prompting;

public interface IPromptingWithTools extends IPrompting
{
    public void processToolOutput(PromptingToolOutputs outputs);
}
