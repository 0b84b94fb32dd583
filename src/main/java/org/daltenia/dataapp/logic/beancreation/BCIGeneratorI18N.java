/*
 * Generates internationalization resources for bean-creation metadata instead of Java sources.
 * generate first registers the metadata ID in a resources.xml file and a webapp copy of it. It
 * then collects key/value literals for each entity into a list and appends them to one properties
 * file per metadata ID. The field m_metaDataId is shared state set by generate and generateEntity,
 * and updateResourcesXML and saveAll build paths and package names from it, so it must be set
 * before they run. The source-generation hooks inherited from the base class throw an Error here.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.ccee.simplexml.SimpleXMLParser;
import org.daltenia.dataapp.logic.beancreation.meta.BCIAction;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil.PropertyNameWithDataType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil.SplitId;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.file.PropertiesFileManager;
import org.daltenia.util.file.PropertiesFileManager.PropertyValue;
import org.daltenia.util.valuemgmt.ValueManager;

public class BCIGeneratorI18N extends BCIGeneratorBase
{
    /**
     * Passed as the last argument of PropertiesFileManager.addPropertiesToFile in saveAll, so the
     * properties file is written with this flag set to false.
     */
    static final boolean USEUTF8 = false;
    
    /**
     * Replaceable through initialize, so a subclass can be installed and then returned by every
     * later call to instance().
     */
    static BCIGeneratorI18N s_instance = new BCIGeneratorI18N();

    public static BCIGeneratorI18N instance()
    {
       return s_instance;
    }
    
    public static void initialize(BCIGeneratorI18N instance)
    {
        s_instance = instance;
    }

    /**
     * Reports to the base class that this generator does not produce Java sources.
     */
    protected boolean isJavaSourceGeneration()
    {
        return false;
    }

    public void generate(BCIMetaData metaData, String metaDataId, String outputDir)
    {
        // Must be set first, because updateResourcesXML builds the package name from this field.
        m_metaDataId = metaDataId;

        updateResourcesXML(metaData, outputDir);

        for (BCIEntity entity : BCIUtil.instance().readAllEntities(metaData, metaDataId))
        {
            generateEntity(metaData, metaDataId, entity, outputDir);
        }
    }

    protected void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDirSrc)
    {
        // Set again so that a direct call to generateEntity, without generate, still writes to the
        // right properties file.
        m_metaDataId = metaDataId;

        // One list per entity, filled in the order given by addLiterals and saved in a single
        // call.
        List<PropertyValue> all = new ArrayList();

        addLiterals(metaData, entity, all);

        saveAll(metaData, all, outputDirSrc);
    }

    /**
     * Reads the existing file and points the resource whose name equals the metadata ID at the
     * package "bcigen.<id>.i18n", or appends a new resource entry for it. For example, the ID crm
     * gives the package bcigen.crm.i18n, which matches the file bcigen/crm/i18n/crm.properties
     * written by saveAll.
     */
    protected void updateResourcesXML(BCIMetaData metaData, String outputDir)
    {
        // get the information on the resources to be updated
        String fileName = outputDir + "/src/main/resources/eclntjsfserver/config/resources.xml";
        // make the file name valid
        fileName = ValueManager.encodeIntoValidFileName(fileName, false);
        try
        {
            String litPackage = "bcigen." + m_metaDataId + ".i18n";
            // read the current file
            String xml = FileManager.readUTF8File(fileName, false);
            SimpleXMLElement top = new SimpleXMLElement("resources");
            // A missing or empty file leaves the bare "resources" root, so the first run creates
            // the file from scratch.
            if (ValueManager.isEmpty(xml) == false)
            {
                top = SimpleXMLParser.parseXML(xml);
            }
            boolean foundIt = false;
            // check if meta data ID is already included inside
            for (SimpleXMLElement sub : top.getSubElements("resource"))
            {
                String name = sub.getValue("name");
                String pack = sub.getValue("package");
                // Only the first matching entry is updated, because of the break; any later entry
                // with the same name keeps its old package.
                if (ValueManager.checkIfStringsAreEqual(name, m_metaDataId))
                {
                    foundIt = true;
                    sub.setValue("package", litPackage);
                    break;
                }
            }
            if (foundIt == false)
            {
                SimpleXMLElement sub = new SimpleXMLElement("resource");
                sub.setValue("name", m_metaDataId);
                sub.setValue("package", litPackage);
                top.addSubElement(sub);
            }
            String newXml = top.toXML();
            FileManager.ensureDirectoryForFileExists(fileName);
            // Written only when the content differs, so repeated runs with unchanged metadata
            // leave the file untouched.
            FileManager.writeUTF8FileIfContentChanged(fileName, newXml, true);
            // in addition, write a copy of the file to the webapp folder
            String fileName2 = outputDir + "/src/main/webapp/eclntjsfserver/config/resources.xml";
            // make the file name valid
            fileName2 = ValueManager.encodeIntoValidFileName(fileName2, false);
            // The webapp copy gets a header comment naming the resources file as the source, so
            // edits belong there.
            String newXml2 = "<!--\nThis is only a copy!\n    The original information is kept in: resources/eclntjsfserver/config/resources.xml\n-->\n"
                    + newXml;
            FileManager.ensureDirectoryForFileExists(fileName2);
            FileManager.writeUTF8FileIfContentChanged(fileName2, newXml2, true);

        }
        catch (Throwable t)
        {
            // Any failure, including a parse error in the existing XML, is wrapped in an Error
            // carrying the main file name, which stops the whole generation.
            throw new Error("Problem updating: " + fileName, t);
        }
    }

    /**
     * All literals of an entity are added to the same file,
     * src/main/resources/bcigen/<id>/i18n/<id>.properties, so several entities of one metadata ID
     * accumulate in it.
     */
    private void saveAll(BCIMetaData metaData, List<PropertyValue> all, String outputDir)
    {
        // name of the properties file to be updated
        String fileName = outputDir + "/src/main/resources/bcigen/" + m_metaDataId + "/i18n/" + m_metaDataId + ".properties";
        // make the file name valid
        fileName = ValueManager.encodeIntoValidFileName(fileName, false);
        FileManager.ensureDirectoryForFileExists(fileName);
        PropertiesFileManager.addPropertiesToFile(fileName, all, false, false, USEUTF8);
    }

    /**
     * Not used by this generator; calling it throws an Error.
     */
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity)
    {
        throw new Error ("Not required.");
    }

    /**
     * Fixes the order of literals in the list: entity, properties, actions, reference view
     * properties, embedded view properties, then the list page bean.
     */
    protected void addLiterals(BCIMetaData metaData, BCIEntity entity, List<PropertyValue> all)
    {
        addEntityLiteral(metaData, entity, all);
        addPropertiesLiterals(metaData, entity, all);
        addActionsLiterals(metaData, entity, all);
        addViewPropertiesLiteralsPropertyReferences(metaData, entity, all);
        addViewPropertiesLiteralsEmbeddedEntities(metaData, entity, all);
        addViewPageBeanLiterals(metaData, entity, all);
    }

    protected void addViewPropertiesLiteralsPropertyReferences(BCIMetaData metaData, BCIEntity entity,
            List<PropertyValue> all)
    {
        // literals for the view properties of property references
        List<String> viewProperties = BCIUtil.instance().readViewPropertyNamesForReferences(metaData, entity);
        // "_text" properties refer to the literal of their base property
        for (String property : viewProperties)
        {
            // Only "_text" properties get a literal here. For example, customer_text gets the
            // value "!>" followed by the key of customer.
            if (property.endsWith("_text"))
            {
                String key = BCIUtil.instance().calculateResourcePropertyKey(entity, property);
                String value = "!>" + BCIUtil.instance().calculateResourcePropertyKey(entity, property.substring(0, property.length()-"_text".length()));
                all.add(new PropertyValue(key, value));
            }
        }
    }

    protected void addViewPropertiesLiteralsEmbeddedEntities(BCIMetaData metaData, BCIEntity entity,
            List<PropertyValue> all)
    {
        // literals for the view properties of embedded entities
        List<PropertyNameWithDataType> viewProperties = BCIUtil.instance().readViewPropertyNamesForEmbeddedEntities(metaData, entity);
        for (PropertyNameWithDataType viewProperty : viewProperties)
        {
            String key = BCIUtil.instance().calculateResourcePropertyKey(entity, viewProperty.getPropertyName());
            // Default value, kept only when the view property has no original entity.
            String value = BCIUtil.instance().calculateResourcePropertyValue(entity, key, null);
            // if there is an original entity, refer to the literal of its property
            if (viewProperty.getOriginalEntity() != null)
            {
                
                value = BCIUtil.instance().calculateResourcePropertyKey(viewProperty.getOriginalEntity(), viewProperty.getOriginalProperty());
                // An ID containing a dot is resolved through splitId, and the key is prefixed with
                // the metaDataId it returns plus ":", so that the reference names the other
                // metadata set.
                if (viewProperty.getOriginalEntity().getId().contains("."))
                {
                    SplitId splitId = BCIUtil.instance().splitId(metaData, viewProperty.getOriginalEntity().getId());
                    value = splitId.metaDataId + ":" + value;
                }
                value = "!>" + value;
            }
            all.add(new PropertyValue(key, value));
        }
    }

    protected void addPropertiesLiterals(BCIMetaData metaData, BCIEntity entity, List<PropertyValue> all)
    {
        for (BCIProperty property : entity.getProperties())
        {
            String key = BCIUtil.instance().calculateResourcePropertyKey(entity, property);
            String value = BCIUtil.instance().calculateResourcePropertyValue(entity, property);
            all.add(new PropertyValue(key, value));

        }
    }

    protected void addActionsLiterals(BCIMetaData metaData, BCIEntity entity, List<PropertyValue> all)
    {
        for (BCIAction action : entity.getActions())
        {
            String key = BCIUtil.instance().calculateResourceActionKey(entity, action);
            String value = action.getText();
            // If the action has no text, its ID is used as the literal, so every action gets a
            // non-empty value as long as its ID is set.
            if (ValueManager.isEmpty(value))
                value = action.getId();
            all.add(new PropertyValue(key, value));
        }
    }

    protected void addEntityLiteral(BCIMetaData metaData, BCIEntity entity, List<PropertyValue> all)
    {
        String key = BCIUtil.instance().calculateResourceEntityKey(entity);
        String value = BCIUtil.instance().calculateResourceEntityValue(entity);
        all.add(new PropertyValue(key, value));
    }
    
    protected void addViewPageBeanLiterals(BCIMetaData metaData, BCIEntity entity, List<PropertyValue> all)
    {
        // The key is derived from the list UI class name of the entity, and the value reuses the
        // entity literal. For example, an entity value of Customer gives "Customer, list".
        String key = BCIUtil.instance().calculateViewPageBeanKey(BCIUtil.instance().calculateListUIClassName(metaData, entity.getId()));
        String value = BCIUtil.instance().calculateResourceEntityValue(entity) + ", list";
        all.add(new PropertyValue(key, value));
    }

    /**
     * Not used by this generator; calling it throws an Error.
     */
    protected String generateSource(BCIMetaData metaData, BCIEntity entity)
    {
        throw new Error("Should never be called!");
    }
    
    protected void ensure(boolean value, String ... referenceInfo)
    {
        // Lists referenceInfo in the message. For example, ensure(false, "a", "b") throws "Value
        // not correctly defined: [a, b]".
        if (!value) throw new Error ("Value not correctly defined: " + Arrays.toString(referenceInfo));
    }
    
    protected void ensureFilled(String value, String ... referenceInfo)
    {
        // Uses the same emptiness check as the rest of the class, and the Error lists
        // referenceInfo in the same way as ensure.
        if (ValueManager.isEmpty(value)) throw new Error ("Value must be set: " + Arrays.toString(referenceInfo));
    }
    
    /**
     * Not used by this generator; calling it throws an Error.
     */
    protected String readClassTemplate(BCIEntity entity)
    {
        throw new Error ("Not required.");
    }
}
