/*
 * Produces the preview variant of an entity's detail editor UI source. It reads
 * DetailEditorUI_PREV.java.template, applies the inherited default replacements for the entity id,
 * and targets a preview subfolder of the detail UI class's package with a _PREV suffix. The same
 * detail UI class name from BCIUtil drives the path that the plain detail generator uses, so the
 * two outputs sit side by side. A shared instance is available through instance() and replaceable
 * through initialize().
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaDetailUIPREV extends BCIGeneratorBase 
{
    static BCIGeneratorJavaDetailUIPREV s_instance = new BCIGeneratorJavaDetailUIPREV();
    public static BCIGeneratorJavaDetailUIPREV instance ()
    {
        return s_instance;
    }
    public static void initialize ( BCIGeneratorJavaDetailUIPREV instance )
    {
        // Every later instance() call returns this object.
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
        String detailClassName = BCIUtil.instance().calculateDetailUIClassName ( metaData, entity.getId() );
        String detailPackageName = DataAppUtil.derivePackageName(detailClassName);
        String detailSimpleClassName = DataAppUtil.deriveSimpleClassName(detailClassName);
        // If derivePackageName yields x.ui and deriveSimpleClassName yields OrderDetail, the file
        // is x/ui/preview/OrderDetail_PREV.java, next to the preview folder that the bean grid
        // preview generator creates in its own package.
        return detailPackageName.replace(".", "/") + "/preview/" + detailSimpleClassName + "_PREV.java";
    }

    @Override
    protected String readClassTemplate ( BCIEntity entity )
    {
        // Uses the runtime class's package, so the preview template must be packaged beside
        // whichever class is installed.
        String path = getClass().getPackage().getName().replace('.', '/') + "/DetailEditorUI_PREV.java.template";
        return new ClassloaderReader(true).readUTF8File ( path, true ); 
    }


}
