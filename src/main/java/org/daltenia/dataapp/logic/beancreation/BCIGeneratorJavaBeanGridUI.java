/*
 * Generates the Java source for an entity's bean grid UI class. generateSource loads the
 * BeanGridUI.java.template resource, fills a replacement map with the inherited
 * addDefaultReplacements for the entity id, and applies it with executeReplacements.
 * calculateFileName turns the class name from BCIUtil into a relative source path. A single
 * instance is created eagerly and shared through instance(), and initialize() can swap it.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaBeanGridUI extends BCIGeneratorBase 
{
    static BCIGeneratorJavaBeanGridUI s_instance = new BCIGeneratorJavaBeanGridUI();
    public static BCIGeneratorJavaBeanGridUI instance ()
    {
        return s_instance;
    }
    public static void initialize ( BCIGeneratorJavaBeanGridUI instance )
    {
        // Replaces the shared object for every later instance() call; the argument is stored as
        // given, so passing null makes instance() return null.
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
        // Uses the full class name, and String.replace changes every dot, so a.b.OrderGrid becomes
        // a/b/OrderGrid.java.
        return className.replace(".", "/") + ".java";
    }

    @Override
    protected String readClassTemplate ( BCIEntity entity )
    {
        // The package comes from getClass(), so a subclass installed through initialize looks for
        // the template in its own package rather than this one.
        String path = getClass().getPackage().getName().replace('.', '/') + "/BeanGridUI.java.template";
        return new ClassloaderReader(true).readUTF8File ( path, true ); 
    }

}
