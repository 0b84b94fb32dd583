// Stand-in for the framework's resource text helper: drops the "!-" marker of a text that is not yet translated, as the host does before showing it.
package org.daltenia.jsfserver.resources;

public class ResourceUtil
{
    public static String updateResourceTextBeforeUsage(String text)
    {
        if (text != null && text.startsWith("!-"))
            return text.substring(2);
        return text;
    }
}
