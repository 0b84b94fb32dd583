// Stand-in for the framework's simple XML parser (real work): parses text into SimpleXMLElements with the JDK's SAX parser.
package org.daltenia.ccee.simplexml;

import java.io.StringReader;
import java.util.ArrayDeque;
import java.util.Deque;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

public class SimpleXMLParser
{
    /**
     * Element and attribute names are taken as written (prefixes included); whitespace-only text is
     * dropped, other text is kept trimmed.
     */
    public static SimpleXMLElement parseXML(String xml)
    {
        try
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(false);
            factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            SAXParser parser = factory.newSAXParser();
            Handler handler = new Handler();
            parser.parse(new InputSource(new StringReader(xml)), handler);
            return handler.m_root;
        }
        catch (Exception e)
        {
            throw new RuntimeException("Problem parsing XML: " + e.getMessage(), e);
        }
    }

    static class Handler extends DefaultHandler
    {
        SimpleXMLElement m_root;
        Deque<SimpleXMLElement> m_stack = new ArrayDeque<SimpleXMLElement>();
        Deque<StringBuilder> m_texts = new ArrayDeque<StringBuilder>();

        @Override
        public void startElement(String uri, String localName, String qName, Attributes attributes)
        {
            SimpleXMLElement e = new SimpleXMLElement(qName);
            for (int i = 0; i < attributes.getLength(); i++)
                e.setValue(attributes.getQName(i), attributes.getValue(i));
            if (m_stack.isEmpty())
                m_root = e;
            else
                m_stack.peek().addSubElement(e);
            m_stack.push(e);
            m_texts.push(new StringBuilder());
        }

        @Override
        public void characters(char[] ch, int start, int length)
        {
            if (!m_texts.isEmpty())
                m_texts.peek().append(ch, start, length);
        }

        @Override
        public void endElement(String uri, String localName, String qName)
        {
            SimpleXMLElement e = m_stack.pop();
            String text = m_texts.pop().toString().trim();
            if (text.length() > 0)
                e.m_text = text;
        }
    }
}
