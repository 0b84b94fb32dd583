/*
 * Generates one list-controller source per entity from the classpath template
 * BeanGridController.java.template. generateSource fills the template using only the default
 * replacements keyed by entity id, and calculateFileName turns the list-controller class name into
 * a relative path. Transient entities are skipped because the transient check returns false, and
 * the shared instance can be swapped through initialize.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaBeanGridController extends BCIGeneratorBase {

    static BCIGeneratorJavaBeanGridController s_instance = new BCIGeneratorJavaBeanGridController();

    public static BCIGeneratorJavaBeanGridController instance() {
        return s_instance;
    }

    public static void initialize(BCIGeneratorJavaBeanGridController instance) {
        s_instance = instance;
    }

    @Override
    protected boolean checkIfToExecuteGenerationForTransientEntities() {
        return false;
    }

    @Override
    protected boolean isJavaSourceGeneration() {
        return true;
    }

    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
        String classTemplate = readClassTemplate(entity);

        // default replacements
        Map<String, String> replacements = new HashMap<String, String>();
        addDefaultReplacements(metaData, entity.getId(), replacements);

        // generate new class source
        String classSource = executeReplacements(replacements, classTemplate);
        return classSource;
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
        // The file sits at the list-controller class's own path, e.g. "a.b.OrderList" gives
        // "a/b/OrderList.java".
        return BCIUtil.instance().calculateListControllerClassName(metaData, entity.getId()).replace(".", "/") + ".java";
    }

    @Override
    protected String readClassTemplate(BCIEntity entity) {
        // Looked up relative to the runtime class's package, so a subclass elsewhere reads its own
        // template.
        String path = getClass().getPackage().getName().replace('.', '/') + "/BeanGridController.java.template";
        return new ClassloaderReader(true).readUTF8File(path, true);
    }

}
