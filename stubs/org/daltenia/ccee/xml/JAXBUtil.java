// Stand-in for the framework's JAXB helper (real work): marshals/unmarshals objects with jakarta JAXB (glassfish runtime).
package org.daltenia.ccee.xml;

import java.beans.Introspector;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.namespace.QName;
import javax.xml.transform.stream.StreamSource;

import jakarta.xml.bind.JAXBContext;
import jakarta.xml.bind.JAXBElement;
import jakarta.xml.bind.Marshaller;
import jakarta.xml.bind.annotation.XmlRootElement;

public class JAXBUtil
{
    static Map<Class<?>, JAXBContext> s_contexts = new ConcurrentHashMap<Class<?>, JAXBContext>();

    /**
     * Formatted UTF-8 XML. A class without @XmlRootElement is written under its decapitalized
     * simple name.
     */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static String marshalSimpleObject(Object object)
    {
        try
        {
            Class clazz = object.getClass();
            Marshaller m = findContext(clazz).createMarshaller();
            m.setProperty(Marshaller.JAXB_FORMATTED_OUTPUT, Boolean.TRUE);
            m.setProperty(Marshaller.JAXB_ENCODING, "UTF-8");
            Object toWrite = object;
            if (!clazz.isAnnotationPresent(XmlRootElement.class))
                toWrite = new JAXBElement(new QName(Introspector.decapitalize(clazz.getSimpleName())), clazz, object);
            StringWriter sw = new StringWriter();
            m.marshal(toWrite, sw);
            return sw.toString();
        }
        catch (Exception e)
        {
            throw new RuntimeException("Problem marshalling object of " + object.getClass().getName(), e);
        }
    }

    public static Object unmarshalSimpleObject(String xml, Class<?> clazz)
    {
        try
        {
            StreamSource source = new StreamSource(new StringReader(xml));
            return findContext(clazz).createUnmarshaller().unmarshal(source, clazz).getValue();
        }
        catch (Exception e)
        {
            throw new RuntimeException("Problem unmarshalling XML into " + clazz.getName(), e);
        }
    }

    static JAXBContext findContext(Class<?> clazz) throws Exception
    {
        JAXBContext result = s_contexts.get(clazz);
        if (result == null)
        {
            result = JAXBContext.newInstance(clazz);
            s_contexts.put(clazz, result);
        }
        return result;
    }
}
