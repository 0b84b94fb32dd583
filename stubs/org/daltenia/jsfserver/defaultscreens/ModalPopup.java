// Plain stand-in for the UI host's modal popup: keeps page bean, title, size, listener and flags.
package org.daltenia.jsfserver.defaultscreens;

import java.io.Serializable;

import org.daltenia.jsfserver.pagebean.IPageBean;

public class ModalPopup implements Serializable
{
    public interface IModalPopupListener extends Serializable
    {
        void reactOnPopupClosedByUser();
    }

    IPageBean m_pageBean;
    String m_title;
    int m_width;
    int m_height;
    IModalPopupListener m_listener;
    boolean m_closeonclickoutside;
    boolean m_leftTopReferenceCentered;
    boolean m_undecorated;
    boolean m_sizeableIfUndecorated;

    public ModalPopup(IPageBean pageBean, String title, int width, int height, IModalPopupListener listener)
    {
        m_pageBean = pageBean;
        m_title = title;
        m_width = width;
        m_height = height;
        m_listener = listener;
    }

    public IPageBean getPageBean()
    {
        return m_pageBean;
    }

    public String getTitle()
    {
        return m_title;
    }

    public IModalPopupListener getListener()
    {
        return m_listener;
    }

    public void setCloseonclickoutside(boolean value)
    {
        m_closeonclickoutside = value;
    }

    public void setLeftTopReferenceCentered()
    {
        m_leftTopReferenceCentered = true;
    }

    public void setUndecorated(boolean value)
    {
        m_undecorated = value;
    }

    public void setSizeableIfUndecorated(boolean value)
    {
        m_sizeableIfUndecorated = value;
    }
}
