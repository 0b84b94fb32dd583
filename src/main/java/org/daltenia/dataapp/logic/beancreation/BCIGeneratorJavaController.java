/*
 * Generates an entity's controller class source from EntityController.java.template. It uses the
 * inherited default replacements for the entity id and writes to a path derived from the
 * controller class name that BCIUtil computes. A shared instance is exposed through instance() and
 * can be replaced with initialize().
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaController extends BCIGeneratorBase 
{
    static BCIGeneratorJavaController s_instance = new BCIGeneratorJavaController();
    public static BCIGeneratorJavaController instance ()
    {
        return s_instance;
    }
    public static void initialize ( BCIGeneratorJavaController instance )
    {
        // Every later instance() call sees this object.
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
        // Every dot in the controller class name becomes a slash, so x.y.OrderController maps to
        // x/y/OrderController.java, relative to the output source root.
        return BCIUtil.instance().calculateControllerClassName ( metaData, entity.getId() ).replace(".", "/") + ".java";
    }

    @Override
    protected String readClassTemplate ( BCIEntity entity )
    {
        // The template is looked up in the package of the runtime class.
        String path = getClass().getPackage().getName().replace('.', '/') + "/EntityController.java.template";
        return new ClassloaderReader(true).readUTF8File ( path, true ); 
    }

}
