/*
 * Renders one bean grid XML file per entity from the BeanGrid.xml.template classpath resource.
 * generateSource fills the entity's default placeholders into the template, and calculateFileName
 * supplies the target path, which comes from BCIUtil. Singleton access follows the same
 * replaceable instance() and initialize pattern as the other generators.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.file.ClassloaderReader;

/**
 * Generation of bean grid
 */
public class BCIGeneratorXMLBeanGrid extends BCIGeneratorBase {

    static BCIGeneratorXMLBeanGrid s_instance = new BCIGeneratorXMLBeanGrid();

    public static BCIGeneratorXMLBeanGrid instance() {
        return s_instance;
    }

    public static void initialize(BCIGeneratorXMLBeanGrid instance) {
        s_instance = instance;
    }

    @Override
    protected boolean isJavaSourceGeneration() {
        return false;
    }

    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {

        // Reads the template anew on each call; the replacement map is built only from the
        // metadata and the entity id.
        String classTemplate = readClassTemplate(entity);

        Map<String, String> replacements = new HashMap<String, String>();
        addDefaultReplacements(metaData, entity.getId(), replacements);

        String classSource = executeReplacements(replacements, classTemplate);

        return classSource;
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {

        String pageName = BCIUtil.instance().calculateBeanGridXMLPath(metaData, entity.getId());
        return pageName;
    }

    @Override
    protected String readClassTemplate(BCIEntity entity) {
        // The path is built from the package of the runtime class, so a subclass in another
        // package looks for the template next to itself.
        String path = getClass().getPackage().getName().replace('.', '/') + "/BeanGrid.xml.template";
        return new ClassloaderReader(true).readUTF8File(path, true);
    }

}
