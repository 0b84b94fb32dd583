// Plain stand-in for the UI host's progress blocker: keeps the last progress sent to the client.
package org.daltenia.jsfserver.defaultscreens;

import org.daltenia.jsfserver.util.ISessionAbstraction;

public class BlockerInfo
{
    static String s_lastText;
    static int s_lastPercentage;
    static String s_lastDetail;

    public static void sendProgressToClient(String text)
    {
        sendProgressToClient(text, -1, null);
    }

    public static void sendProgressToClient(String text, int percentage, String detail)
    {
        s_lastText = text;
        s_lastPercentage = percentage;
        s_lastDetail = detail;
    }

    public static void sendProgressToClientInOwnThread(ISessionAbstraction session, String text, int percentage, String detail)
    {
        sendProgressToClient(text, percentage, detail);
    }

    public static String getLastText()
    {
        return s_lastText;
    }
}
