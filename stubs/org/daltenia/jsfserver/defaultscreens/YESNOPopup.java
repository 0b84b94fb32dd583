// Plain stand-in for the UI host's yes/no question popup: keeps title, text, listener and its modal popup.
package org.daltenia.jsfserver.defaultscreens;

import java.io.Serializable;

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
        return result;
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
