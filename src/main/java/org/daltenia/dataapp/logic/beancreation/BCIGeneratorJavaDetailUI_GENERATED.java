/*
 * Produces the _GENERATED variant of an entity's detail editor UI source. It reads
 * DetailEditorUI_GENERATED.java.template, substitutes the inherited default replacements for the
 * entity id, and places the file in a generated subfolder of the detail UI class's package. Its
 * path rule mirrors the bean grid _GENERATED generator but starts from the detail UI class name.
 * The shared instance can be read with instance() and swapped with initialize().
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaDetailUI_GENERATED extends BCIGeneratorBase 
{
    static BCIGeneratorJavaDetailUI_GENERATED s_instance = new BCIGeneratorJavaDetailUI_GENERATED();
    public static BCIGeneratorJavaDetailUI_GENERATED instance ()
    {
        return s_instance;
    }
    public static void initialize ( BCIGeneratorJavaDetailUI_GENERATED instance )
    {
        // Once set, this object is what every later instance() call returns.
        s_instance = instance;
    }

    @Override
    protected boolean isJavaSourceGeneration() 
    {
        return true;
    }

    @Override
    protected String generateSource ( BCIMetaData metaData, BCIEntity entity )
    {
        String classTemplate = readClassTemplate ( entity );
        Map<String,String> replacements = new HashMap<String,String>();
        
        addDefaultReplacements ( metaData, entity.getId(), replacements );

        String classSource = executeReplacements ( replacements, classTemplate );
        return classSource;
    }

    @Override
    protected String calculateFileName ( BCIMetaData metaData, BCIEntity entity )
    {
        String className = BCIUtil.instance().calculateDetailUIClassName ( metaData, entity.getId() );
        String packageName = DataAppUtil.derivePackageName(className);
        String simpleClassName = DataAppUtil.deriveSimpleClassName(className);
        // With package x.ui and simple name OrderDetail the path is
        // x/ui/generated/OrderDetail_GENERATED.java, which keeps it apart from the plain detail UI
        // file at x/ui/OrderDetail.java.
        return packageName.replace(".", "/") + "/generated/" + simpleClassName + "_GENERATED.java";
    }

    @Override
    protected String readClassTemplate ( BCIEntity entity )
    {
        // The template is resolved in the package of the runtime class, so a replacement installed
        // through initialize needs its own copy.
        String path = getClass().getPackage().getName().replace('.', '/') + "/DetailEditorUI_GENERATED.java.template";
        return new ClassloaderReader(true).readUTF8File ( path, true ); 
    }


}
