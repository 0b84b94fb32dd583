/*
 * Renders a one-cell list editor XML file per entity from ListOneCellEditor.xml.template, filled
 * with the default entity replacements. The target path comes from BCIUtil's one-cell list UI
 * path. It returns false from the transient-entity hook, as the list editor generator does.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.file.ClassloaderReader;

/**
 * Generation of one cell list editor
 */
public class BCIGeneratorXMLListOneCellEditor extends BCIGeneratorBase {

    static BCIGeneratorXMLListOneCellEditor s_instance = new BCIGeneratorXMLListOneCellEditor();

    public static BCIGeneratorXMLListOneCellEditor instance() {
        return s_instance;
    }

    public static void initialize(BCIGeneratorXMLListOneCellEditor instance) {
        s_instance = instance;
    }

    @Override
    protected boolean isJavaSourceGeneration() {
        return false;
    }

    @Override
    protected boolean checkIfToExecuteGenerationForTransientEntities() {
        return false;
    }

    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {

        String classTemplate = readClassTemplate(entity);

        Map<String, String> replacements = new HashMap<String, String>();
        // The replacement map is keyed by entity id and metadata alone; no one-cell specific
        // placeholders are added.
        addDefaultReplacements(metaData, entity.getId(), replacements);

        String classSource = executeReplacements(replacements, classTemplate);

        return classSource;
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {

        return BCIUtil.instance().calculateListOneCellUIXMLPath(metaData, entity.getId());
    }

    @Override
    protected String readClassTemplate(BCIEntity entity) {
        // The template name differs from the list editor's; it is resolved in the package of the
        // runtime class.
        String path = getClass().getPackage().getName().replace('.', '/') + "/ListOneCellEditor.xml.template";
        return new ClassloaderReader(true).readUTF8File(path, true);
    }

}
