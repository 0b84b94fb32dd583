// Stand-in for the framework's current-language access: the language set for the thread, else a settable default (the JVM's).
package org.daltenia.jsfserver.util.useraccess;

import java.util.Locale;

public class LanguageAccessMgr
{
    static ThreadLocal<String> s_threadLanguage = new ThreadLocal<String>();
    static String s_defaultLanguage = Locale.getDefault().getLanguage();

    public static String getCurrentLanguage()
    {
        String result = s_threadLanguage.get();
        if (result == null)
            result = s_defaultLanguage;
        return result;
    }

    public static void associateLanguageWithCurrentThread(String language)
    {
        if (language == null)
            s_threadLanguage.remove();
        else
            s_threadLanguage.set(language);
    }

    public static void setDefaultLanguage(String language)
    {
        s_defaultLanguage = language;
    }
}
