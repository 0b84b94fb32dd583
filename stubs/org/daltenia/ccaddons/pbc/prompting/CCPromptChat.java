// Plain stand-in for the prompt chat component: keeps the prompting instance and the listener; hands a user's message on.
package org.daltenia.ccaddons.pbc.prompting;

import java.io.Serializable;

import org.daltenia.ccee.prompting.IPrompting;
import org.daltenia.ccee.prompting.PromptingMessage;

public class CCPromptChat implements Serializable
{
    public interface IListener extends Serializable
    {
        public void reactOnBeforeMessageIsSent(String message);
    }

    public static class DefaultListener implements IListener
    {
        @Override
        public void reactOnBeforeMessageIsSent(String message)
        {
        }
    }

    IPrompting m_prompting;
    IListener m_listener;

    public void prepare(IPrompting prompting, IListener listener)
    {
        m_prompting = prompting;
        m_listener = listener;
    }

    public IPrompting getPrompting()
    {
        return m_prompting;
    }

    /** The host's part when the user sends a message: the listener first, then the message goes to the prompting. */
    public void sendMessage(String message)
    {
        m_listener.reactOnBeforeMessageIsSent(message);
        m_prompting.addMessage(new PromptingMessage("user", message));
    }
}
