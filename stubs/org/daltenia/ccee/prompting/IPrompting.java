// Stand-in for the framework's prompting (chat model) interface.
package org.daltenia.ccee.prompting;

public interface IPrompting
{
    public void addMessage(PromptingMessage message);
}
