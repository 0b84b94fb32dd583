// Stand-in for the framework's JAXB helper (real work: jakarta JAXB).
package org.daltenia.util.valuemgmt;

import java.io.StringReader;

import jakarta.xml.bind.JAXBContext;

public class JAXBManager
{
    public static Object unmarshal(String xml, Class<?> clazz)
    {
        try
        {
            return JAXBContext.newInstance(clazz).createUnmarshaller().unmarshal(new StringReader(xml));
        }
        catch (Exception e)
        {
            throw new Error("Could not unmarshal into " + clazz.getName(), e);
        }
    }
}
