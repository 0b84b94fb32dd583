// Plain stand-in for the UI host's status bar: keeps the last message output.
package org.daltenia.jsfserver.defaultscreens;

public class Statusbar
{
    static String s_lastType;
    static String s_lastMessage;
    static String s_lastDetail;
    static boolean s_immediatelyShowAllMessages;

    static void output(String type, String message, String detail)
    {
        s_lastType = type;
        s_lastMessage = message;
        s_lastDetail = detail;
    }

    public static String getLastType()
    {
        return s_lastType;
    }

    public static String getLastMessage()
    {
        return s_lastMessage;
    }

    public static void outputMessage(String message)
    {
        output("MESSAGE", message, null);
    }

    public static void outputMessage(String message, String detail)
    {
        output("MESSAGE", message, detail);
    }

    public static void outputSuccess(String message)
    {
        output("SUCCESS", message, null);
    }

    public static void outputWarning(String message)
    {
        output("WARNING", message, null);
    }

    public static void outputError(String message)
    {
        output("ERROR", message, null);
    }

    public static void outputError(String message, String detail)
    {
        output("ERROR", message, detail);
    }

    public static void outputAlert(String message, String detail)
    {
        output("ALERT", message, detail);
    }

    public static void outputAlert(String message, String detail, String longDetail)
    {
        output("ALERT", message, detail + longDetail);
    }

    public static void setImmediatelyShowAllMessages(boolean value)
    {
        s_immediatelyShowAllMessages = value;
    }
}
