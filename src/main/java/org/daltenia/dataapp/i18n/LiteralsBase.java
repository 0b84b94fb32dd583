/*
 * Looks up localized text from a ResourceBundle named at construction, using the current user's
 * language and the hot-deploy class loader. A value starting with "!>" redirects to another key,
 * which is resolved recursively. A missing key yields ">key<" or null depending on the flag. The
 * parameterised variants replace %0, %1, ... with display strings from ValueManager. Locales are
 * cached per language string in a map shared by all instances.
 */
package org.daltenia.dataapp.i18n;

import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.jsfserver.resources.ResourceUtil;
import org.daltenia.jsfserver.util.useraccess.LanguageAccessMgr;
import org.daltenia.util.valuemgmt.ValueManager;

public class LiteralsBase
{
    /**
     * Static, so one Locale per language code is reused across every bundle and instance.
     */
    private static final Map<String, Locale> LOCALE_CACHE = new ConcurrentHashMap<>();
    String m_bundleName;

    public LiteralsBase(String bundleName)
    {
        m_bundleName = bundleName;
    }

    public String lit(String key)
    {
        return lit(key, false);
    }

    /**
     * returns literal; if no literal found the key is returned with >< around for debug
     * reason. if returnNullIfNotFound is true the method simply returns null.
     *
     * @param key
     * @param returnNullIfNotFound
     * @return
     */
    public String lit(String key, boolean returnNullIfNotFound)
    {
        try
        {
            // Fetched on each call so the current request's language and the current hot-deploy
            // class loader apply.
            ResourceBundle rb = ResourceBundle.getBundle(m_bundleName, findCurrentLocale(), HotDeployManager.currentClassLoader());
            String result = rb.getString(key);
            // The prefix check below runs on the updated text, not the raw bundle value.
            result = ResourceUtil.updateResourceTextBeforeUsage(result);
            if ((result != null) && (result.startsWith("!>")))
            {
                // link to another
                String linkKey = result.substring("!>".length());
                // Example: the value "!>common.save" resolves key "common.save" with the same
                // flag; if that key is missing, the nested call already returns ">common.save<"
                // (or null), not the original key.
                result = lit(linkKey, returnNullIfNotFound);
            }
            return result;

        }
        catch (Throwable t)
        {
            // Any failure, including a missing bundle or key, ends up here.
            if (returnNullIfNotFound)
                return null;
            // Key "title" with no entry gives ">title<".
            return ">" + key + "<";
        }
    }

    public String lit(String key, Object... params)
    {
        return lit(key, false, params);
    }

    public String lit(String key, boolean returnNullIfNotFound, Object... params)
    {
        String text = lit(key, returnNullIfNotFound);
        // Text is null only when the flag is set, so the replacement loop never sees null in the
        // default mode.
        if (text == null && returnNullIfNotFound)
            return null;
        if (params != null)
        {
            for (int i = 0; i < params.length; i++)
            {
                Object paramObject = params[i];
                String param = convertParamObjectToString(paramObject);
                // Placeholders are zero-based: "Row %0 of %1" with params (3, 7) becomes "Row 3 of
                // 7" if ValueManager renders them as 3 and 7.
                text = text.replace("%" + i, param);
            }
        }
        return text;
    }

    /**
     * finds locale to be used
     * 
     * @return
     */
    protected Locale findCurrentLocale()
    {
        String lang = LanguageAccessMgr.getCurrentLanguage();

        Locale locale = LOCALE_CACHE.get(lang);
        if (locale == null)
        {
            // The unlocked get serves cached languages; the re-check under the lock keeps two
            // threads from both creating a Locale for the same language.
            synchronized (LOCALE_CACHE)
            {
                locale = LOCALE_CACHE.get(lang);
                if (locale == null)
                {
                    locale = new Locale(lang);
                    LOCALE_CACHE.put(lang, locale);
                }
            }
        }
        return locale;
    }

    protected static String convertParamObjectToString(Object paramObject)
    {
        // Delegates to ValueManager; being protected, subclasses can call it when formatting their
        // own parameters.
        return ValueManager.convertObject2DisplayString(paramObject);
    }

}
