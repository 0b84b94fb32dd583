// Stand-in for the framework's simple XML facade (real work): parse text into SimpleXMLElements and write them back.
package org.daltenia.ccee.simplexml;

public class SimpleXML
{
    public static SimpleXMLElement parseXML(String xml)
    {
        return SimpleXMLParser.parseXML(xml);
    }

    /**
     * What the host does differently for the flag is not visible from the callers; parsing is the
     * same either way.
     */
    public static SimpleXMLElement parseXML(String xml, boolean flag)
    {
        return SimpleXMLParser.parseXML(xml);
    }

    public static String createXML(SimpleXMLElement element)
    {
        return element.toXML();
    }
}
