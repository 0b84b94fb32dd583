// Plain stand-in for the UI host's OK message popup: keeps title, text, listener and its modal popup.
package org.daltenia.jsfserver.defaultscreens;

import java.io.Serializable;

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
        return result;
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
