// Plain stand-in for the UI host's modal popup: keeps page bean, title, size, listener and flags.
package org.daltenia.jsfserver.defaultscreens;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.ISessionAbstraction;

public class ModalPopup implements Serializable
{
    public interface IModalPopupListener extends Serializable
    {
        void reactOnPopupClosedByUser();
    }

    static final List<Object> s_openOutsideSession = new ArrayList<Object>();

    /** The host's list of the open message popups of the current dialog session. */
    @SuppressWarnings("unchecked")
    static synchronized List<Object> openPopups()
    {
        ISessionAbstraction session = HttpSessionAccess.checkIfRunningInUIThread() ? HttpSessionAccess.getCurrentDialogSession() : null;
        if (session == null)
            return s_openOutsideSession;
        List<Object> result = (List<Object>) session.getAttribute(ModalPopup.class.getName() + ".open");
        if (result == null)
        {
            result = new ArrayList<Object>();
            session.setAttribute(ModalPopup.class.getName() + ".open", result);
        }
        return result;
    }

    /** The open popups of this type in the current dialog session, oldest first. */
    static <T> List<T> findOpen(Class<T> type)
    {
        List<T> result = new ArrayList<T>();
        for (Object o : openPopups())
            if (type.isInstance(o))
                result.add(type.cast(o));
        return result;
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
