// Plain stand-in for the UI renderer's page reader: reads the page's XML from the class path; the host reads it when it opens a screen.
package org.daltenia.jsfserver.util;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.jsfserver.pagebean.IPageBean;

public class PageReader
{
    /** Page beans of the framework itself: the host brings their pages. */
    static final String[] FRAMEWORK_PACKAGES = { "org.daltenia.jsfserver.", "org.daltenia.ccaddons.", "org.daltenia.workplace.",
        "org.daltenia.editor.", "org.daltenia.ccee.", "org.daltenia.util." };

    public static String readXMLForAbsolutePageName(String pageName) throws Exception
    {
        String path = pageName.startsWith("/") ? pageName.substring(1) : pageName;
        try (InputStream is = HotDeployManager.currentClassLoader().getResourceAsStream(path))
        {
            if (is == null)
                return null;
            return new String(is.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The host opens a screen (popup, workpage): its page must be there, else opening fails. */
    public static void readPageOfOpenedScreen(IPageBean pageBean)
    {
        Class<?> c = pageBean.getClass();
        while (c.isAnonymousClass())
            c = c.getSuperclass();
        for (String p : FRAMEWORK_PACKAGES)
            if (c.getName().startsWith(p))
                return;
        String xml;
        try
        {
            xml = readXMLForAbsolutePageName(pageBean.getPageName());
        }
        catch (Exception e)
        {
            throw new IllegalStateException("Page could not be read: " + pageBean.getPageName(), e);
        }
        if (xml == null)
            throw new IllegalStateException("Page not found: " + pageBean.getPageName());
    }
}
