// Stand-in for the framework's simple XML element (real work): name, attributes in insertion order, sub elements, text; writes itself as XML.
package org.daltenia.ccee.simplexml;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SimpleXMLElement
{
    String m_name;
    Map<String, String> m_attributes = new LinkedHashMap<String, String>();
    List<SimpleXMLElement> m_subElements = new ArrayList<SimpleXMLElement>();
    String m_text;

    public SimpleXMLElement(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    /** The attribute's value, null if not set. */
    public String getValue(String attribute)
    {
        return m_attributes.get(attribute);
    }

    /** Sets the attribute; null removes it. */
    public void setValue(String attribute, String value)
    {
        if (value == null)
            m_attributes.remove(attribute);
        else
            m_attributes.put(attribute, value);
    }

    /** The live list of sub elements. */
    public List<SimpleXMLElement> getSubElements()
    {
        return m_subElements;
    }

    public List<SimpleXMLElement> getSubElements(String name)
    {
        List<SimpleXMLElement> result = new ArrayList<SimpleXMLElement>();
        for (SimpleXMLElement sub : m_subElements)
            if (sub.m_name.equals(name))
                result.add(sub);
        return result;
    }

    public void addSubElement(SimpleXMLElement subElement)
    {
        m_subElements.add(subElement);
    }

    public void addSubElement(int index, SimpleXMLElement subElement)
    {
        m_subElements.add(index, subElement);
    }

    public String toXML()
    {
        StringBuilder sb = new StringBuilder();
        appendXML(sb, 0);
        return sb.toString();
    }

    void appendXML(StringBuilder sb, int level)
    {
        indent(sb, level);
        sb.append('<').append(m_name);
        for (Map.Entry<String, String> att : m_attributes.entrySet())
            sb.append(' ').append(att.getKey()).append("=\"").append(escape(att.getValue(), true)).append('"');
        if (m_subElements.isEmpty() && m_text == null)
        {
            sb.append("/>\n");
            return;
        }
        sb.append('>');
        if (m_subElements.isEmpty())
        {
            sb.append(escape(m_text, false)).append("</").append(m_name).append(">\n");
            return;
        }
        sb.append('\n');
        if (m_text != null)
        {
            indent(sb, level + 1);
            sb.append(escape(m_text, false)).append('\n');
        }
        for (SimpleXMLElement sub : m_subElements)
            sub.appendXML(sb, level + 1);
        indent(sb, level);
        sb.append("</").append(m_name).append(">\n");
    }

    static void indent(StringBuilder sb, int level)
    {
        for (int i = 0; i < level; i++)
            sb.append("    ");
    }

    static String escape(String s, boolean inAttribute)
    {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append(inAttribute ? "&quot;" : "\""); break;
                case '\n': sb.append(inAttribute ? "&#10;" : "\n"); break;
                case '\r': sb.append("&#13;"); break;
                case '\t': sb.append(inAttribute ? "&#9;" : "\t"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
