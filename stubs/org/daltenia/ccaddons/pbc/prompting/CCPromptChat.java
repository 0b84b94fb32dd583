// Plain stand-in for the prompt chat component: keeps the prompting instance and the listener.
package org.daltenia.ccaddons.pbc.prompting;

import java.io.Serializable;

import org.daltenia.ccee.prompting.IPrompting;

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
}
