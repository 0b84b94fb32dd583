/*
 * Generates an entity's detail editor UI class source. It fills DetailEditorUI.java.template with
 * the inherited default replacements for the entity id and writes the result to a path derived
 * from the detail UI class name given by BCIUtil. The generator is shared through instance() and
 * can be swapped via initialize().
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaDetailUI extends BCIGeneratorBase 
{
    static BCIGeneratorJavaDetailUI s_instance = new BCIGeneratorJavaDetailUI();
    public static BCIGeneratorJavaDetailUI instance ()
    {
        return s_instance;
    }
    public static void initialize ( BCIGeneratorJavaDetailUI instance )
    {
        // The stored object serves all later instance() calls.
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
        // All dots in the detail UI class name become slashes, so x.ui.OrderDetail maps to
        // x/ui/OrderDetail.java.
        return BCIUtil.instance().calculateDetailUIClassName ( metaData, entity.getId() ).replace(".", "/") + ".java";
    }

    @Override
    protected String readClassTemplate ( BCIEntity entity )
    {
        // Looked up relative to the package of getClass().
        String path = getClass().getPackage().getName().replace('.', '/') + "/DetailEditorUI.java.template";
        return new ClassloaderReader(true).readUTF8File ( path, true ); 
    }

}
