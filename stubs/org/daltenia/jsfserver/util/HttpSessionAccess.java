// Plain stand-in for the UI host's session access: keeps the current request and dialog session of the thread and the global session listeners.
package org.daltenia.jsfserver.util;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import jakarta.servlet.ServletContext;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.http.HttpSessionEvent;

public class HttpSessionAccess
{
    static final String SESSION_KEY_DIALOGSESSION = HttpSessionAccess.class.getName() + ".dialogSession";

    static ThreadLocal<HttpServletRequest> s_currentRequest = new ThreadLocal<HttpServletRequest>();
    static ThreadLocal<String> s_currentRequestId = new ThreadLocal<String>();
    static ThreadLocal<ISessionAbstraction> s_currentDialogSession = new ThreadLocal<ISessionAbstraction>();
    static ServletContext s_servletContext;
    static List<IHttpSessionListener> s_httpSessionListeners = new CopyOnWriteArrayList<IHttpSessionListener>();
    static List<IDialogSessionListener> s_dialogSessionListeners = new CopyOnWriteArrayList<IDialogSessionListener>();

    /** Set by the host (CCServletBase) for the duration of a request; null clears. */
    public static void setCurrentRequest(HttpServletRequest request)
    {
        if (request == null)
        {
            s_currentRequest.remove();
            s_currentRequestId.remove();
            return;
        }
        s_currentRequest.set(request);
        s_currentRequestId.set(UUID.randomUUID().toString());
        if (s_servletContext == null)
            s_servletContext = request.getServletContext();
    }

    /** Set by the host for the thread that works for a dialog session; null clears. */
    public static void setCurrentDialogSession(ISessionAbstraction session)
    {
        if (session == null)
            s_currentDialogSession.remove();
        else
            s_currentDialogSession.set(session);
    }

    public static HttpServletRequest getCurrentRequest()
    {
        HttpServletRequest result = s_currentRequest.get();
        if (result == null)
            throw new IllegalStateException("No current request");
        return result;
    }

    public static HttpSession getCurrentHttpSession()
    {
        return getCurrentRequest().getSession(true);
    }

    /**
     * The dialog session set for the thread; otherwise one kept in the current HTTP session.
     */
    public static ISessionAbstraction getCurrentDialogSession()
    {
        ISessionAbstraction result = s_currentDialogSession.get();
        if (result != null)
            return result;
        HttpSession httpSession = getCurrentHttpSession();
        synchronized (httpSession)
        {
            result = (ISessionAbstraction) httpSession.getAttribute(SESSION_KEY_DIALOGSESSION);
            if (result == null)
            {
                result = new SimpleSession(UUID.randomUUID().toString());
                httpSession.setAttribute(SESSION_KEY_DIALOGSESSION, result);
            }
        }
        return result;
    }

    /** The id of the thread's current request; outside a request every call counts as its own request (new id). */
    public static String getCurrentRequestId()
    {
        String result = s_currentRequestId.get();
        if (result == null)
            result = UUID.randomUUID().toString();
        return result;
    }

    public static ServletContext getServletContext()
    {
        if (s_servletContext == null)
            throw new IllegalStateException("No servlet context");
        return s_servletContext;
    }

    public static void setServletContext(ServletContext servletContext)
    {
        s_servletContext = servletContext;
    }

    /** True while the thread works for a request or a dialog session. */
    public static boolean checkIfRunningInUIThread()
    {
        return s_currentRequest.get() != null || s_currentDialogSession.get() != null;
    }

    static boolean s_inLayoutEditorPreview;

    /** Set by the host: true while the layout editor previews a page. */
    public static void setInLayoutEditorPreview(boolean value)
    {
        s_inLayoutEditorPreview = value;
    }

    public static boolean checkIfInLayoutEditorPreview()
    {
        return s_inLayoutEditorPreview;
    }

    public static void addGlobalHttpSessionListener(IHttpSessionListener listener)
    {
        s_httpSessionListeners.add(listener);
    }

    public static void addGlobalDialogSessionListener(IDialogSessionListener listener)
    {
        s_dialogSessionListeners.add(listener);
    }

    /** The host: a dialog session ends; the global dialog session listeners are told. */
    public static void closeDialogSession(ISessionAbstraction session)
    {
        for (IDialogSessionListener listener : s_dialogSessionListeners)
            listener.reactOnDialogSessionClosed(session);
    }

    /** The host: an HTTP session ends; the global HTTP session listeners are told, then its dialog session ends. */
    public static void closeHttpSession(HttpSessionEvent event)
    {
        for (IHttpSessionListener listener : s_httpSessionListeners)
            listener.reactOnSessionClosed(event);
        ISessionAbstraction dialogSession = (ISessionAbstraction) event.getSession().getAttribute(SESSION_KEY_DIALOGSESSION);
        if (dialogSession != null)
            closeDialogSession(dialogSession);
    }

    /** A dialog session that keeps an id and attributes. */
    public static class SimpleSession implements ISessionAbstraction, java.io.Serializable
    {
        String m_id;
        Map<String, Object> m_attributes = new ConcurrentHashMap<String, Object>();

        public SimpleSession(String id)
        {
            m_id = id;
        }

        @Override
        public String getId()
        {
            return m_id;
        }

        @Override
        public Object getAttribute(String name)
        {
            return m_attributes.get(name);
        }

        @Override
        public void setAttribute(String name, Object value)
        {
            if (value == null)
                m_attributes.remove(name);
            else
                m_attributes.put(name, value);
        }
    }
}
