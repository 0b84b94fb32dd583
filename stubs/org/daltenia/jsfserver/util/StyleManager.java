// Plain stand-in for the UI renderer's style variables: there is no style sheet, so no value is known.
package org.daltenia.jsfserver.util;

public class StyleManager
{
    public static String getStyleValue(String styleVariable)
    {
        return null;
    }
}
