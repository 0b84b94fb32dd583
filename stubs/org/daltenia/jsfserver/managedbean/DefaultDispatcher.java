// Plain stand-in for the UI host's session dispatcher: creates page beans by name from the managed packages of ccdispatcherinfo.xml and caches them.
package org.daltenia.jsfserver.managedbean;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.daltenia.jsfserver.util.HttpSessionAccess;
import org.daltenia.jsfserver.util.ISessionAbstraction;
import org.daltenia.workplace.WorkpageDispatcher;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DefaultDispatcher implements Serializable
{
    /** Names the dispatcher class an application uses for its sessions. */
    public static class DispatcherInfo implements Serializable
    {
        Class<?> m_dispatcherClass;

        public DispatcherInfo(Class<?> dispatcherClass)
        {
            m_dispatcherClass = dispatcherClass;
        }

        public Class<?> getDispatcherClass()
        {
            return m_dispatcherClass;
        }
    }

    static final String SESSION_KEY = DefaultDispatcher.class.getName();
    static final String DISPATCHER_INFO_RESOURCE = "ccdispatcherinfo.xml";

    static List<String> s_managedPackages;
    static DefaultDispatcher s_instanceOutsideSession;

    Map<String, Object> m_pageBeans = new ConcurrentHashMap<>();

    /**
     * The dispatcher of the current dialog session; outside a session one shared instance. Its
     * class is the one a managed package's "Dispatcher" names through getStaticDispatcherInfo().
     */
    public static DefaultDispatcher getDialogSessionInstance()
    {
        ISessionAbstraction session;
        try
        {
            session = HttpSessionAccess.getCurrentDialogSession();
        }
        catch (IllegalStateException e)
        {
            session = null;
        }
        if (session == null)
        {
            synchronized (DefaultDispatcher.class)
            {
                if (s_instanceOutsideSession == null)
                    s_instanceOutsideSession = createDialogSessionInstance();
                return s_instanceOutsideSession;
            }
        }
        synchronized (session)
        {
            DefaultDispatcher result = (DefaultDispatcher) session.getAttribute(SESSION_KEY);
            if (result == null)
            {
                result = createDialogSessionInstance();
                session.setAttribute(SESSION_KEY, result);
            }
            return result;
        }
    }

    static DefaultDispatcher createDialogSessionInstance()
    {
        for (String managedPackage : getManagedPackages())
        {
            try
            {
                Class<?> c = Class.forName(managedPackage + ".Dispatcher", true, findClassLoader());
                DispatcherInfo info = (DispatcherInfo) c.getMethod("getStaticDispatcherInfo").invoke(null);
                return (DefaultDispatcher) info.getDispatcherClass().getConstructor().newInstance();
            }
            catch (ClassNotFoundException | NoSuchMethodException e)
            {
                // no dispatcher in this package
            }
            catch (ReflectiveOperationException e)
            {
                throw new Error("Problem creating dispatcher from package " + managedPackage, e);
            }
        }
        return new WorkpageDispatcher();
    }

    /** The packages listed as managedpackage name="..." in all ccdispatcherinfo.xml on the class path. */
    public static synchronized List<String> getManagedPackages()
    {
        if (s_managedPackages == null)
        {
            List<String> result = new ArrayList<>();
            try
            {
                Enumeration<URL> urls = findClassLoader().getResources(DISPATCHER_INFO_RESOURCE);
                while (urls.hasMoreElements())
                {
                    try (InputStream is = urls.nextElement().openStream())
                    {
                        NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(is)
                            .getElementsByTagName("managedpackage");
                        for (int i = 0; i < nodes.getLength(); i++)
                        {
                            String name = ((Element) nodes.item(i)).getAttribute("name").trim();
                            if (!name.isEmpty() && !result.contains(name))
                                result.add(name);
                        }
                    }
                }
            }
            catch (Exception e)
            {
                throw new Error("Problem reading " + DISPATCHER_INFO_RESOURCE, e);
            }
            s_managedPackages = result;
        }
        return s_managedPackages;
    }

    static ClassLoader findClassLoader()
    {
        ClassLoader result = Thread.currentThread().getContextClassLoader();
        return result != null ? result : DefaultDispatcher.class.getClassLoader();
    }

    /** The page bean for #{d.name}: created on first access, then kept by this dispatcher. */
    public Object getPageBean(String name)
    {
        Object result = m_pageBeans.get(name);
        if (result == null)
        {
            result = createPageBean(name);
            m_pageBeans.put(name, result);
        }
        return result;
    }

    /**
     * Resolves the name as class name (if qualified) or in the managed packages, and calls the
     * constructor that takes this dispatcher, otherwise the one without parameters.
     */
    protected Object createPageBean(String name)
    {
        Class<?> pageBeanClass = findPageBeanClass(name);
        if (pageBeanClass == null)
            throw new Error("No page bean class found for: " + name + " in managed packages " + getManagedPackages());
        try
        {
            for (Constructor<?> constructor : pageBeanClass.getConstructors())
            {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && params[0].isInstance(this))
                    return constructor.newInstance(this);
            }
            return pageBeanClass.getConstructor().newInstance();
        }
        catch (ReflectiveOperationException e)
        {
            throw new Error("Problem creating page bean: " + name, e);
        }
    }

    protected Class<?> findPageBeanClass(String name)
    {
        List<String> classNames = new ArrayList<>();
        if (name.contains("."))
            classNames.add(name);
        for (String managedPackage : getManagedPackages())
            classNames.add(managedPackage + "." + name);
        for (String className : classNames)
        {
            try
            {
                return Class.forName(className, true, findClassLoader());
            }
            catch (ClassNotFoundException e)
            {
                // try next
            }
        }
        return null;
    }
}
