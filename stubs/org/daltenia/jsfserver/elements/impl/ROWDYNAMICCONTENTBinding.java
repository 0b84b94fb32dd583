// Plain stand-in for the UI renderer's dynamic row content: keeps the content node tree; nodes write themselves as layout XML.
package org.daltenia.jsfserver.elements.impl;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.daltenia.jsfserver.util.valuemgmt.IValueDelegation;

public class ROWDYNAMICCONTENTBinding implements Serializable
{
    public static class ComponentNode implements Serializable
    {
        String m_tagName;
        Map<String, Object> m_attributes = new LinkedHashMap<>();
        List<ComponentNode> m_subNodes = new ArrayList<>();

        public ComponentNode(String tagName)
        {
            m_tagName = tagName;
        }

        /** Keeps a plain or bound value (delegation, adapter, listener) under the attribute name. */
        protected void put(String name, Object value)
        {
            m_attributes.put(name, value);
        }

        /** The plain or bound value kept under the attribute name, as the renderer reads it. */
        public Object getAttribute(String name)
        {
            return m_attributes.get(name);
        }

        public void addAttribute(String name, String value)
        {
            put(name, value);
        }

        public void addSubNode(ComponentNode node)
        {
            m_subNodes.add(node);
        }

        /** Layout XML of the node and its sub nodes; bound values are read now, other bound objects are left out. */
        public String toXML()
        {
            StringBuilder sb = new StringBuilder();
            sb.append('<').append(m_tagName);
            for (Map.Entry<String, Object> e : m_attributes.entrySet())
            {
                Object v = e.getValue();
                if (v instanceof IValueDelegation)
                    v = ((IValueDelegation<?>) v).getValue();
                if (v instanceof String || v instanceof Number || v instanceof Boolean)
                    sb.append(' ').append(e.getKey()).append("=\"").append(escape(v.toString())).append('"');
            }
            if (m_subNodes.isEmpty())
                return sb.append("/>").toString();
            sb.append('>');
            for (ComponentNode n : m_subNodes)
                sb.append(n.toXML());
            return sb.append("</").append(m_tagName).append('>').toString();
        }

        private static String escape(String s)
        {
            return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        }
    }

    ComponentNode m_contentNode;

    public void setContentNode(ComponentNode contentNode)
    {
        m_contentNode = contentNode;
    }
}
