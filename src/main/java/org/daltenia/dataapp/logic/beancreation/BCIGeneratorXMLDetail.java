/*
 * Renders a detail editor XML file per entity from DetailEditor.xml.template on the classpath. The
 * file is named by BCIUtil's detail UI path. Besides the default replacements, generateSource
 * fills two placeholders that decide whether cancel and save are offered. Transient entities get
 * both switched off; all other entities get empty text, so the placeholders disappear and the
 * template defaults apply.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.file.ClassloaderReader;

/**
 * Generation of detail editor
 */
public class BCIGeneratorXMLDetail extends BCIGeneratorBase {

    static BCIGeneratorXMLDetail s_instance = new BCIGeneratorXMLDetail();

    public static BCIGeneratorXMLDetail instance() {
        return s_instance;
    }

    public static void initialize(BCIGeneratorXMLDetail instance) {
        s_instance = instance;
    }

    @Override
    protected boolean isJavaSourceGeneration() {
        return false;
    }

    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {

        String classTemplate = readClassTemplate(entity);

        Map<String, String> replacements = new HashMap<String, String>();
        addDefaultReplacements(metaData, entity.getId(), replacements);

        // A transient entity has nothing to persist, so its editor gets withCancel="false" and
        // withSave="false".
        if (Boolean.TRUE.equals(entity.getIsTransient())) {
            replacements.put("@withCancelSection@", "withCancel=\"false\"");
            replacements.put("@withSaveSection@", "withSave=\"false\"");
        } else {
            // Both keys are always put, so neither placeholder is left in the output unreplaced.
            replacements.put("@withCancelSection@", "");
            replacements.put("@withSaveSection@", "");
        }

        String classSource = executeReplacements(replacements, classTemplate);

        return classSource;
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {

        return BCIUtil.instance().calculateDetailUIXMLPath(metaData, entity.getId());
    }

    @Override
    protected String readClassTemplate(BCIEntity entity) {
        // The template is resolved relative to the package of the runtime class.
        String path = getClass().getPackage().getName().replace('.', '/') + "/DetailEditor.xml.template";
        return new ClassloaderReader(true).readUTF8File(path, true);
    }

}
