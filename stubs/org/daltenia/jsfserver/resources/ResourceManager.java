// Stand-in for the framework's literal lookup (real work): resource names map to ResourceBundles on the class path via eclntjsfserver/config/resources.xml.
package org.daltenia.jsfserver.resources;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.daltenia.ccee.simplexml.SimpleXML;
import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.jsfserver.managedbean.DefaultHotDeployListener;
import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.jsfserver.managedbean.HotDeployNotifier;
import org.daltenia.jsfserver.util.useraccess.LanguageAccessMgr;

public class ResourceManager
{
    static final String RESOURCES_XML = "eclntjsfserver/config/resources.xml";

    static Map<String, String> s_bundleNames;

    static
    {
        HotDeployNotifier.addListener(new DefaultHotDeployListener()
        {
            @Override
            public void onClassLoaderUpdate(ClassLoader newClassLoader)
            {
                s_bundleNames = null;
            }
        });
    }

    /**
     * The text of key in the bundle "<package>.<name>" registered for the resource name in
     * resources.xml (the resource name itself is the bundle name if not registered), in the current
     * language. A missing bundle or key gives the key back.
     */
    public static String findLiteral(String resourceName, String key)
    {
        String bundleName = findBundleNames().getOrDefault(resourceName, resourceName);
        try
        {
            Locale locale = new Locale(LanguageAccessMgr.getCurrentLanguage());
            ResourceBundle rb = ResourceBundle.getBundle(bundleName, locale, HotDeployManager.currentClassLoader());
            return ResourceUtil.updateResourceTextBeforeUsage(rb.getString(key));
        }
        catch (MissingResourceException e)
        {
            return key;
        }
    }

    static Map<String, String> findBundleNames()
    {
        Map<String, String> result = s_bundleNames;
        if (result != null)
            return result;
        result = new ConcurrentHashMap<String, String>();
        // every resources.xml of the class path (the application's and the libraries') registers its resources
        try
        {
            for (URL url : Collections.list(HotDeployManager.currentClassLoader().getResources(RESOURCES_XML)))
            {
                try (InputStream is = url.openStream())
                {
                    SimpleXMLElement root = SimpleXML.parseXML(new String(is.readAllBytes(), StandardCharsets.UTF_8));
                    for (SimpleXMLElement resource : root.getSubElements("resource"))
                    {
                        String name = resource.getValue("name");
                        String pack = resource.getValue("package");
                        if (name != null && pack != null)
                            result.putIfAbsent(name, pack + "." + name);
                    }
                }
            }
        }
        catch (Exception e)
        {
            throw new RuntimeException("Problem reading " + RESOURCES_XML, e);
        }
        s_bundleNames = result;
        return result;
    }
}
