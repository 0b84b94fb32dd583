/*
 * Builds the Java source of an entity's generated controller class by filling a template read from
 * the classpath. generateSource reads the template, gathers placeholder values into one map (the
 * base defaults, then the parent-access and embedded-object snippets) and hands the map and
 * template to executeReplacements. calculateFileName gives the relative path of the output file. A
 * static instance, swappable through initialize, serves as the shared generator.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

public class BCIGeneratorJavaController_GENERATED extends BCIGeneratorBase
{
    /**
     * Shared generator; instance() returns whatever initialize last stored here, so a subclass can
     * be installed in its place.
     */
    static BCIGeneratorJavaController_GENERATED s_instance = new BCIGeneratorJavaController_GENERATED();

    public static BCIGeneratorJavaController_GENERATED instance()
    {
        return s_instance;
    }

    public static void initialize(BCIGeneratorJavaController_GENERATED instance)
    {
        s_instance = instance;
    }

    protected boolean isJavaSourceGeneration()
    {
        return true;
    }

    protected String generateSource(BCIMetaData metaData, BCIEntity entity)
    {
        String classTemplate = readClassTemplate(entity);

        //
        // Generate raw source
        //
        Map<String, String> replacements = new HashMap();
        // All three calls fill the same map, and HashMap.put keeps the last value, so the two
        // controller-specific placeholders win over any default with the same key.
        addDefaultReplacements(metaData, entity.getId(), replacements);
        addPARENTACCESSIFEXCLUSIVELYEMBEDDED(metaData, entity.getId(), replacements);
        addEMBEDDEDOBJECTMGMT(metaData, entity.getId(), replacements);
        String classSource = executeReplacements(replacements, classTemplate);

        //
        // Return source
        //
        return classSource;
    }

    protected void addEMBEDDEDOBJECTMGMT(BCIMetaData metaData, String id, Map<String, String> replacements)
    {
        StringBuffer sb = new StringBuffer();
        BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, id, true);
        // Only OBJECT-type embeddings that are not created automatically and whose entity resolves
        // to non-null get a create/remove method pair.
        for (BCIEmbeddedEntity embeddedEntity : entity.getEmbeddedEntities())
        {
            if (embeddedEntity.getType() != ENUMEmbeddedType.OBJECT)
                continue;
            if (embeddedEntity.getCreateIfNotExists())
                continue;
            BCIEntity eee = BCIUtil.instance().readEntityFromMetaData(metaData, embeddedEntity.getEntity(), false);
            if (eee == null)
                continue;
            // CRLF goes between blocks only, so with no qualifying embeddings the placeholder
            // becomes an empty string.
            if (sb.length() > 0)
                sb.append("\r\n");
            String eeeClassName = BCIUtil.instance().calculateEntityClassName(metaData, eee.getId());

            // create object
            sb.append("    public " + eeeClassName + " " + "createEmbeddedObject" + DataAppUtil.upperCaseFirst(embeddedEntity.getId()) + "()\r\n");
            sb.append("    {\r\n");
            sb.append("        " + eeeClassName + " result = getDataContext().get" + DataAppUtil.upperCaseFirst(embeddedEntity.getId()) + "();\r\n");
            sb.append("        if (result == null)\r\n");
            sb.append("        {\r\n");
            sb.append("            result = new " + eeeClassName + "();\r\n");
            sb.append("            getDataContext().set" + DataAppUtil.upperCaseFirst(embeddedEntity.getId()) + "(result);\r\n");
            sb.append("        }\r\n");
            sb.append("        return result;\r\n");
            sb.append("    }\r\n");

            // remove
            sb.append("    public void removeEmbeddedObject" + DataAppUtil.upperCaseFirst(embeddedEntity.getId()) + "() " + "{ getDataContext().set"
                    + DataAppUtil.upperCaseFirst(embeddedEntity.getId()) + "(null); }\r\n");
        }

        replacements.put("@EMBEDDEDOBJECTMGMT@", sb.toString());

    }

    protected void addPARENTACCESSIFEXCLUSIVELYEMBEDDED(BCIMetaData metaData, String id, Map<String, String> replacements)
    {
        BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, id, true);
        // With no exclusively embedding entity the placeholder is emptied; otherwise the override
        // casts the parent controller to the owning entity's controller class.
        BCIEntity owningEntity = BCIUtil.instance().findExclusivelyEmbeddingEntity(metaData, entity);
        if (owningEntity == null)
        {
            replacements.put("@PARENTACCESSIFEXCLUSIVELYEMBEDDED@", "");
        }
        else
        {
            String owningControllerClassName = BCIUtil.instance().calculateControllerClassName(metaData, owningEntity.getId());
            String code = "    protected " + owningControllerClassName + " getControllerForParent() { return (" + owningControllerClassName
                    + ")super.getControllerForParent(); }";
            replacements.put("@PARENTACCESSIFEXCLUSIVELYEMBEDDED@", code);
        }
    }

    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity)
    {
        String className = BCIUtil.instance().calculateControllerClassName(metaData, entity.getId());
        String packageName = DataAppUtil.derivePackageName(className);
        String simpleClassName = DataAppUtil.deriveSimpleClassName(className);
        // If the controller class is "a.b.FooController" and the helpers split it into "a.b" and
        // "FooController", the path is "a/b/generated/FooController_GENERATED.java".
        return packageName.replace(".", "/") + "/generated/" + simpleClassName + "_GENERATED.java";
    }

    protected String readClassTemplate(BCIEntity entity)
    {
        // getClass() gives the runtime class, so a subclass in another package looks up the
        // template in its own package.
        String path = getClass().getPackage().getName().replace('.', '/') + "/EntityController_GENERATED.java.template";
        return new ClassloaderReader(true).readUTF8File(path, true);
    }

}
