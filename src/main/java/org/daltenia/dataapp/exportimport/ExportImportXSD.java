/*
 * Builds an XML Schema for an entity and, recursively, for every entity embedded in it.
 * createXSDForDataContext creates the xs:schema root, looks the entity up in BCIRuntime and hands
 * it to addEntity. addEntity adds an xs:element named after the entity or embedding id and
 * attaches the XSD generated for the entity's resolved bean class. It then inserts an xs:sequence
 * into that class XSD, holding one nested element per embedded entity. Any failure is rethrown as
 * an Error naming the entity id.
 */
package org.daltenia.dataapp.exportimport;

import org.daltenia.ccee.simplexml.SimpleXML;
import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.ccee.xml.XMLPojoUtil;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;

/**
 * Generates XSDs based on POJOs
 */
public class ExportImportXSD
{
    /**
     * Shared instance returned by instance(); initialize replaces it, and every later instance()
     * call then returns the replacement.
     */
    static private ExportImportXSD s_instance = new ExportImportXSD();

    public static ExportImportXSD instance()
    {
        return s_instance;
    }

    public static void initialize(ExportImportXSD instance)
    {
        s_instance = instance;
    }

    public String createXSDStringForDataContext(String entityId)
    {
        SimpleXMLElement e = createXSDForDataContext(entityId);
        // Serialises the finished element tree to XML text.
        return SimpleXML.createXML(e);
    }

    public SimpleXMLElement createXSDForDataContext(String entityId)
    {
        try
        {
            SimpleXMLElement schema = new SimpleXMLElement("xs:schema");
            // Declares the namespace so the xs: prefix used on every generated element resolves to
            // XML Schema.
            schema.setValue("xmlns:xs", "http://www.w3.org/2001/XMLSchema");
            BCIEntity entity = BCIRuntime.instance().getEntity(entityId);
            // As the top element it gets no minOccurs/maxOccurs, so the isList value passed here
            // has no effect.
            addEntity(schema, entity, entityId, false, true);
            return schema;
        }
        catch (Throwable t)
        {
            // Catches Throwable so the checked Exception from addEntity also leaves as an
            // unchecked Error carrying the entity id.
            throw new Error("Problem creating XSD for entity: " + entityId, t);
        }
    }

    private void addEntity(SimpleXMLElement parentElement, BCIEntity entity, String name, boolean isList, boolean isTopElement)
            throws Exception
    {
        SimpleXMLElement element = new SimpleXMLElement("xs:element");
        element.setValue("name", name);
        // Nested elements are optional; a LIST embedding with id "items" becomes name="items"
        // minOccurs="0" maxOccurs="unbounded", and any other embedding type gets maxOccurs="1".
        if (isTopElement == false)
        {
            element.setValue("minOccurs", "0");
            if (isList)
                element.setValue("maxOccurs", "unbounded");
            else
                element.setValue("maxOccurs", "1");
        }
        parentElement.addSubElement(element);

        // The bean class is found through its runtime class name rather than the entity object
        // itself.
        String ecClassName = BCIRuntime.instance().getEntityClassName(entity.getId());
        Class ecClass = CCClassResolver.resolveClass(ecClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
        SimpleXMLElement classXsd = XMLPojoUtil.instance().createXSDElementForBeanClass(ecClass, null);
        element.addSubElement(classXsd);

        if (entity.getEmbeddedEntities().size() > 0)
        {
            SimpleXMLElement all = new SimpleXMLElement("xs:sequence");
            // Inserted at index 0 so the sequence of embedded elements comes before whatever
            // children the bean class XSD already holds.
            classXsd.addSubElement(0, all);
            for (BCIEmbeddedEntity ee : entity.getEmbeddedEntities())
            {
                BCIEntity subEntity = BCIRuntime.instance().getEntity(ee.getEntity());
                // The nested element is named by the embedding id, not the target entity's id, so
                // one entity can appear under several names.
                addEntity(all, subEntity, ee.getId(), ee.getType() == ENUMEmbeddedType.LIST, false);
            }
        }

    }

}
