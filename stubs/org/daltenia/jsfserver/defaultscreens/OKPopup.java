// Plain stand-in for the UI host's OK message popup: keeps title, text, listener and its modal popup; the host finds the open ones of a session and answers them.
package org.daltenia.jsfserver.defaultscreens;

import java.io.Serializable;
import java.util.List;

public class OKPopup implements Serializable
{
    public interface IOKListener extends Serializable
    {
        void reactOnOK();
    }

    String m_title;
    String m_text;
    IOKListener m_listener;
    ModalPopup m_modalPopup;

    public static OKPopup createInstance(String title, String text)
    {
        return createInstance(title, text, null);
    }

    public static OKPopup createInstance(String title, String text, IOKListener listener)
    {
        OKPopup result = new OKPopup();
        result.m_title = title;
        result.m_text = text;
        result.m_listener = listener;
        result.m_modalPopup = new ModalPopup(null, title, 0, 0, null);
        ModalPopup.openPopups().add(result);
        return result;
    }

    /** The host: the OK popups open in the current dialog session, oldest first. */
    public static List<OKPopup> findOpenPopups()
    {
        return ModalPopup.findOpen(OKPopup.class);
    }

    /** The user's "OK": closes the popup and tells the listener. */
    public void answerOK()
    {
        ModalPopup.openPopups().remove(this);
        if (m_listener != null)
            m_listener.reactOnOK();
    }

    public String getText()
    {
        return m_text;
    }

    public ModalPopup getModalPopup()
    {
        return m_modalPopup;
    }
}
