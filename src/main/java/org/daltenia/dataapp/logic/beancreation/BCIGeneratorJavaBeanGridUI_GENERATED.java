/*
 * Produces the _GENERATED variant of an entity's bean grid UI source. It reads
 * BeanGridUI_GENERATED.java.template, fills it with the inherited default replacements for the
 * entity id, and writes it into a generated subfolder of the bean grid class's package. Its steps
 * match the plain and preview bean grid generators; only the template and the target path differ.
 * A shared instance is reached through instance() and can be swapped with initialize().
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaBeanGridUI_GENERATED extends BCIGeneratorBase 
{
    static BCIGeneratorJavaBeanGridUI_GENERATED s_instance = new BCIGeneratorJavaBeanGridUI_GENERATED();
    public static BCIGeneratorJavaBeanGridUI_GENERATED instance ()
    {
        return s_instance;
    }
    public static void initialize ( BCIGeneratorJavaBeanGridUI_GENERATED instance )
    {
        // Later instance() calls return the object set here instead of the eagerly created
        // default.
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
        String className = BCIUtil.instance().calculateBeanGridUIClassName ( metaData, entity.getId() );
        String packageName = DataAppUtil.derivePackageName(className);
        String simpleClassName = DataAppUtil.deriveSimpleClassName(className);
        // With a class name whose package part is a.b and simple name is OrderGrid, the path is
        // a/b/generated/OrderGrid_GENERATED.java, so this file never lands on the same path as the
        // plain or preview output.
        return packageName.replace(".", "/") + "/generated/" + simpleClassName + "_GENERATED.java";
    }

    @Override
    protected String readClassTemplate ( BCIEntity entity )
    {
        // Built from getClass(), so a subclass set through initialize must ship its own template
        // in its own package.
        String path = getClass().getPackage().getName().replace('.', '/') + "/BeanGridUI_GENERATED.java.template";
        return new ClassloaderReader(true).readUTF8File ( path, true ); 
    }

}
