// Plain stand-in for the UI renderer's page reader: reads the page's XML from the class path.
package org.daltenia.jsfserver.util;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.daltenia.jsfserver.managedbean.HotDeployManager;

public class PageReader
{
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
}
