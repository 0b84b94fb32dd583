/*
 * Generates, per non-transient entity, a second list-controller source from
 * BeanGridController_GENERATED.java.template, placed in a "generated" subpackage with a _GENERATED
 * suffix beside the class derived from the same list-controller name. Besides the default
 * replacements it fills @PARENTACCESSIFEXCLUSIVELYEMBEDDED@: empty when no entity exclusively
 * embeds this one, otherwise two overrides that cast the owner controller and the data context to
 * the owning entity's classes. As in the sibling generators, a static instance can be swapped
 * through initialize.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaBeanGridController_GENERATED extends BCIGeneratorBase {

    static BCIGeneratorJavaBeanGridController_GENERATED s_instance = new BCIGeneratorJavaBeanGridController_GENERATED();

    public static BCIGeneratorJavaBeanGridController_GENERATED instance() {
        return s_instance;
    }

    public static void initialize(BCIGeneratorJavaBeanGridController_GENERATED instance) {
        s_instance = instance;
    }

    @Override
    protected boolean isJavaSourceGeneration() {
        return true;
    }

    @Override
    protected boolean checkIfToExecuteGenerationForTransientEntities() {
        return false;
    }

    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
        String classTemplate = readClassTemplate(entity);

        // default replacements
        Map<String, String> replacements = new HashMap<String, String>();
        addDefaultReplacements(metaData, entity.getId(), replacements);
        // Runs after the defaults and adds its own key, so the template must contain the marker
        // for the overrides to appear.
        addPARENTACCESSIFEXCLUSIVELYEMBEDDED(metaData, entity.getId(), replacements);

        // generate new class source
        String classSource = executeReplacements(replacements, classTemplate);
        return classSource;
    }

    protected void addPARENTACCESSIFEXCLUSIVELYEMBEDDED(BCIMetaData metaData, String id, Map<String, String> replacements) {
        // Re-reads the entity by id because only the id is passed in.
        BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, id, true);
        BCIEntity owningEntity = BCIUtil.instance().findExclusivelyEmbeddingEntity(metaData, entity);
        if (owningEntity == null) {
            // The marker is still replaced when there is no owner so the literal placeholder never
            // reaches the generated source.
            replacements.put("@PARENTACCESSIFEXCLUSIVELYEMBEDDED@", "");
        } else {
            String owningControllerClassName = BCIUtil.instance().calculateControllerClassName(metaData, owningEntity.getId());
            String owningDataContextClassName = BCIUtil.instance().calculateDataContextClassName(metaData, owningEntity.getId());
            // Both overrides narrow the inherited return types with casts, so generated code can
            // use the owning entity's controller and data context without casting itself.
            String code1 = "    protected " + owningControllerClassName + " getControllerForOwner() { return (" + owningControllerClassName
                    + ")super.getControllerForOwner(); }";
            String code2 = "    public " + owningDataContextClassName + " getDataContext() { return (" + owningDataContextClassName + ")super.getDataContext(); }";
            replacements.put("@PARENTACCESSIFEXCLUSIVELYEMBEDDED@", code1 + "\n" + code2);
        }
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
        String className = BCIUtil.instance().calculateListControllerClassName(metaData, entity.getId());
        String packageName = DataAppUtil.derivePackageName(className);
        String simpleClassName = DataAppUtil.deriveSimpleClassName(className);
        // Unlike the plain grid controller, the name is rebuilt, e.g. "a.b.OrderList" becomes
        // "a/b/generated/OrderList_GENERATED.java".
        return packageName.replace(".", "/") + "/generated/" + simpleClassName + "_GENERATED.java";
    }

    @Override
    protected String readClassTemplate(BCIEntity entity) {
        String path = getClass().getPackage().getName().replace('.', '/') + "/BeanGridController_GENERATED.java.template";
        return new ClassloaderReader(true).readUTF8File(path, true);
    }

}
