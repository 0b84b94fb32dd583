// Plain stand-in for the chat model service: keeps the conversation, calls no model.
package org.daltenia.ccee.prompting.chatgpt;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.prompting.IPromptingWithTools;
import org.daltenia.ccee.prompting.PromptingMessage;
import org.daltenia.ccee.prompting.PromptingToolOutputs;

public class PromptingChatGPT implements IPromptingWithTools, Serializable
{
    List<PromptingMessage> m_messages = new ArrayList<>();

    @Override
    public void addMessage(PromptingMessage message)
    {
        m_messages.add(message);
    }

    /** The conversation so far, oldest first. */
    public List<PromptingMessage> getMessages()
    {
        return m_messages;
    }

    /** No model is available here, so tool outputs are not sent anywhere. */
    @Override
    public void processToolOutput(PromptingToolOutputs outputs)
    {
    }
}
