// Plain stand-in for the UI host's yes/no question popup: keeps title, text, listener and its modal popup; the host finds the open ones of a session and answers them.
package org.daltenia.jsfserver.defaultscreens;

import java.io.Serializable;
import java.util.List;

public class YESNOPopup implements Serializable
{
    public interface IYesNoListener extends Serializable
    {
        void reactOnYes();

        void reactOnNo();
    }

    String m_title;
    String m_text;
    IYesNoListener m_listener;
    ModalPopup m_modalPopup;

    public static YESNOPopup createInstance(String title, String text, IYesNoListener listener)
    {
        YESNOPopup result = new YESNOPopup();
        result.m_title = title;
        result.m_text = text;
        result.m_listener = listener;
        result.m_modalPopup = new ModalPopup(null, title, 0, 0, null);
        ModalPopup.openPopups().add(result);
        return result;
    }

    /** The host: the yes/no popups open in the current dialog session, oldest first. */
    public static List<YESNOPopup> findOpenPopups()
    {
        return ModalPopup.findOpen(YESNOPopup.class);
    }

    /** The user's "yes": closes the popup and tells the listener. */
    public void answerYes()
    {
        ModalPopup.openPopups().remove(this);
        if (m_listener != null)
            m_listener.reactOnYes();
    }

    /** The user's "no": closes the popup and tells the listener. */
    public void answerNo()
    {
        ModalPopup.openPopups().remove(this);
        if (m_listener != null)
            m_listener.reactOnNo();
    }

    public String getText()
    {
        return m_text;
    }

    public IYesNoListener getListener()
    {
        return m_listener;
    }

    public ModalPopup getModalPopup()
    {
        return m_modalPopup;
    }
}
