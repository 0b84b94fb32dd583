/*
 * Generates two Java sources per entity for its data context. generateEntity first renders
 * DataContext.java.template with explicit name placeholders and saves the result through
 * saveDataContext. It then builds a GenDC description of the entity's embedded entities and hands
 * it to DCParentClassGenerator, which produces the _GENERATED parent class. Both generate
 * overloads funnel into generateEntity, one for every entity in the metadata and one for a single
 * entity id. Instead of the inherited default map, this class sets its own placeholder keys and
 * overrides executeReplacements.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.xml.JAXBUtil;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.tools.datacontext.DCParentClassGenerator;
import org.daltenia.dataapp.tools.datacontext.GenDC;
import org.daltenia.dataapp.tools.datacontext.GenDCContent;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.valuemgmt.PojoManager;

public class BCIGeneratorJavaDataContext extends BCIGeneratorBase 
{
    static BCIGeneratorJavaDataContext s_instance = new BCIGeneratorJavaDataContext();
    public static BCIGeneratorJavaDataContext instance ()
    {
        return s_instance;
    }
    public static void initialize ( BCIGeneratorJavaDataContext instance )
    {
        // Replaces the shared generator returned by instance() from then on.
        s_instance = instance;
    }

    @Override
    public void generate ( BCIMetaData metaData, String metaDataId, String outputDirSrc )
    {
        // Each entity returned by readAllEntities goes through the full two-file generation in
        // turn; an empty list produces no files.
        for ( BCIEntity entity : BCIUtil.instance().readAllEntities(metaData, metaDataId) )
        {
            generateEntity ( metaData, metaDataId, entity, outputDirSrc );
        }
    }

    @Override
    public void generate ( BCIMetaData metaData, String metaDataId, String entityId, String outputDirSrc )
    {
        // Reads one entity by id and runs the same two-step generation as the bulk overload.
        BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, entityId, true );
        generateEntity ( metaData, metaDataId, entity, outputDirSrc );
    }

    @Override
    protected void generateEntity ( BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDirSrc )
    {
        // The data context source is built and saved before its generated parent class, which is
        // created last from the same metadata.
        String source = generateSource ( metaData, entity ); 
        saveDataContext ( entity, source, metaData, outputDirSrc );
        generateDataContextGENERATED ( metaData, entity, outputDirSrc );
    }

    @Override
    protected String calculateFileName ( BCIMetaData metaData, BCIEntity entity )
    {
        // This class's generateEntity never calls this method; saveDataContext builds the path
        // itself, so calling it is an error.
        throw new Error ( "Not used." );
    }

    @Override
    protected boolean isJavaSourceGeneration() 
    {
        return true;
    }

    protected void saveDataContext ( 
        BCIEntity entity, 
        String entitySource, 
        BCIMetaData metaData, 
        String outputDirSrc )
    {
        // The file path mirrors the data context class name, so p.dc.OrderDC is saved as
        // p/dc/OrderDC.java.
        String className = BCIUtil.instance().calculateDataContextClassName ( metaData, entity.getId() );
        String relativeFileName = className.replace(".", "/") + ".java"; 
        saveSource ( metaData, relativeFileName, entitySource, outputDirSrc );
    }

    @Override
    protected String generateSource ( BCIMetaData metaData, BCIEntity entity )
    {
        // Three class names are derived from the entity id: the data context, the entity and the
        // generated parent. Each is split into a package and a simple name for the template.
        String dataContextClassName = BCIUtil.instance().calculateDataContextClassName ( metaData, entity.getId() );
        String simpleClassName = DataAppUtil.deriveSimpleClassName(dataContextClassName);
        String packageName = DataAppUtil.derivePackageName(dataContextClassName);
        
        String entityClassName = BCIUtil.instance().calculateEntityClassName ( metaData, entity.getId() );
        String entitySimpleClassName = DataAppUtil.deriveSimpleClassName(entityClassName);
        
        String generatedClassName = BCIUtil.instance().calculateDataContextGeneratedClassName ( metaData, entity.getId() ); 
        String generatedSimpleClassName = DataAppUtil.deriveSimpleClassName(generatedClassName);
        
        String classTemplate = readClassTemplate ( entity );
        Map<String,String> replacements = new HashMap<String,String>();
        // Each key is an @-delimited token that executeReplacements replaces wherever it appears
        // in the template.
        replacements.put ( "@className@", dataContextClassName );
        replacements.put ( "@packageName@", packageName );
        replacements.put ( "@simpleClassName@", simpleClassName );
        replacements.put ( "@entityClassName@", entityClassName );
        replacements.put ( "@entitySimpleClassName@", entitySimpleClassName );
        replacements.put ( "@entityPackageName@", DataAppUtil.derivePackageName(entityClassName) );
        replacements.put ( "@generatedClassName@", generatedClassName );
        replacements.put ( "@generatedSimpleClassName@", generatedSimpleClassName );
        replacements.put ( "@generatedPackageName@", DataAppUtil.derivePackageName(generatedClassName) );
        replacements.put ( "@entityId@", entity.getId() );
        String classSource = executeReplacements ( replacements, classTemplate );
        return classSource;
    }
    
    protected void generateDataContextGENERATED ( 
            BCIMetaData metaData, 
            BCIEntity entity,
            String outputDirSrc
            )
    {
        //
        // define data context 
        //
        GenDC g = new GenDC();
        // The GenDC description names the entity class, an optional base class and one content
        // entry per embedded entity, and DCParentClassGenerator reads it.
        g.setEntityClassName ( BCIUtil.instance().calculateEntityClassName ( metaData, entity.getId() ) );
        // The base class is set only when the metadata names one, so otherwise the GenDC default
        // is kept.
        if ( metaData.getDataContextBaseClassName() != null )
        {
            g.setDataContextBaseClassName ( metaData.getDataContextBaseClassName() );
        }
        g.setWithInterface ( false );
        
        // No embedded entities gives an empty contents list, and the parent class is still
        // generated.
        for ( BCIEmbeddedEntity ownedEntity : entity.getEmbeddedEntities() )
        {
            GenDCContent gc = new GenDCContent();
            // Copying matching properties from the embedded entity comes first, so the explicit
            // setters below overwrite any copied values for those properties.
            PojoManager.transferPojoIntoPojo ( ownedEntity, gc, false );
            gc.setPropertyName ( ownedEntity.getId() );
            gc.setEntityClassName ( BCIUtil.instance().calculateEntityClassName ( metaData, ownedEntity.getEntity() ) );
            gc.setDataContextClassName ( BCIUtil.instance().calculateDataContextClassName(metaData, ownedEntity.getEntity()));
            // Only the LIST embedded type marks the content as a list; every other type yields a
            // single-valued content.
            if ( ownedEntity.getType() == ENUMEmbeddedType.LIST )
            {
                gc.setIsList ( true );
            }
            else
            {
                gc.setIsList ( false );
            }
            // A home entity mapping left by the copy is kept; only a null mapping is filled from
            // the properties mapped between the owning and the embedded entity.
            if ( gc.getHomeEntityMapping() == null )
            {
                gc.setHomeEntityMapping ( BCIUtil.instance().findMappedPropertiesAsValueString ( metaData, entity.getId(), ownedEntity.getEntity() ) );
            }
            
            // Both the property name and the key name are the embedded entity's id.
            gc.setDckeyName ( ownedEntity.getId() );
            g.getContents().add ( gc );
        }
        
        //
        // create parent data context java source
        //
        String dcClassName = BCIUtil.instance().calculateDataContextClassName ( metaData, entity.getId() );
        String genClassName = BCIUtil.instance().calculateDataContextGeneratedClassName ( metaData, entity.getId() );
        // The description is marshalled to XML only so it can be logged at info level before
        // generation.
        String gXml = JAXBUtil.marshalSimpleObject ( g );
        AppLog.L.log(AppLog.LL_INF, "XML for creating parent class:\n" + gXml);
        // Unlike saveDataContext, this generator receives outputDirSrc with /src/main/java/
        // appended, together with both class names and the metadata.
        DCParentClassGenerator pcpcg = new DCParentClassGenerator ( g, genClassName, dcClassName, outputDirSrc + "/src/main/java/", null, metaData );
        pcpcg.generateParentClass(); 
    }

    @Override
    protected String executeReplacements ( Map<String,String> replacements, String classTemplate )
    {
        // A null or empty map returns the template unchanged without reading it.
        if ( replacements != null && replacements.size() != 0 )
        {
            for ( String key : replacements.keySet() )
            {
                String value = replacements.get(key);
                // A null value removes its token by replacing it with an empty string.
                if ( value == null )
                {
                    value = "";
                }
                // Replacements run one key at a time in HashMap order, which is unspecified, so a
                // value that itself contains another key's token may or may not be replaced; a
                // null template fails here when the map is not empty.
                classTemplate = classTemplate.replace(key,value);
            }
        }
        return classTemplate;
    }

    @Override
    protected String readClassTemplate ( BCIEntity entity )
    {
        // The lookup uses the runtime class's package, so a subclass needs its own copy of the
        // template.
        String path = getClass().getPackage().getName().replace('.', '/') + "/DataContext.java.template";
        return new ClassloaderReader(true).readUTF8File ( path, true ); 
    }

}
