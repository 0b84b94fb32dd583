/*
 * Produces the preview variant of an entity's bean grid UI source. It follows the same
 * template-and-replacement flow as the plain bean grid generator but reads
 * BeanGridUI_PREV.java.template. It writes into a preview subfolder under a name ending in _PREV.
 * generateSource reads the template, collects the inherited default replacements keyed by the
 * entity id, and substitutes them. The shared instance() can be swapped through initialize().
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaBeanGridUIPREV extends BCIGeneratorBase 
{
    static BCIGeneratorJavaBeanGridUIPREV s_instance = new BCIGeneratorJavaBeanGridUIPREV();
    public static BCIGeneratorJavaBeanGridUIPREV instance ()
    {
        return s_instance;
    }
    public static void initialize ( BCIGeneratorJavaBeanGridUIPREV instance )
    {
        // Every later instance() call returns this replacement, which may be a subclass with its
        // own template or path rules.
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
        // Splits the bean grid class name so the preview folder sits inside its package; if
        // derivePackageName gives a.b and deriveSimpleClassName gives OrderGrid, the result is
        // a/b/preview/OrderGrid_PREV.java.
        return packageName.replace(".", "/") + "/preview/" + simpleClassName + "_PREV.java";
    }

    @Override
    protected String readClassTemplate ( BCIEntity entity )
    {
        // The path is resolved against the runtime class's package, so the template resource must
        // sit beside that class on the classpath.
        String path = getClass().getPackage().getName().replace('.', '/') + "/BeanGridUI_PREV.java.template";
        return new ClassloaderReader(true).readUTF8File ( path, true ); 
    }

}
