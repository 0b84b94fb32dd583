// Stand-in for the framework's resource text helper: without the UI host there is nothing to adapt in a text, it is used as is.
package org.daltenia.jsfserver.resources;

public class ResourceUtil
{
    public static String updateResourceTextBeforeUsage(String text)
    {
        return text;
    }
}
