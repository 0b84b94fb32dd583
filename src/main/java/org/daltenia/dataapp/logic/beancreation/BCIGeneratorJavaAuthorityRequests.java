/*
 * Generates one Java source file for each authorization type in the metadata, filling the
 * classpath template AuthorizationRequest.java.template. generate stores the output directory in a
 * field and then, per type, builds the source, derives a relative path from the request class name
 * and writes it under src/main/java. generateSource gathers a replacement map (defaults, the
 * qualified type id, the class name, one constant line and one setter line per aspect) and hands
 * it with the template to executeReplacements. The entity-based hooks either do nothing or throw
 * Error, so output comes only from the authorization-type path.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.BCIAuthorizationAspect;
import org.daltenia.dataapp.logic.beancreation.meta.BCIAuthorizationType;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

public class BCIGeneratorJavaAuthorityRequests extends BCIGeneratorBase {

    /**
     * Set by generate; saveSource falls back to it when given a null directory, so generate must
     * run before any such call.
     */
    String m_outputDirSrc;

    protected String m_metaDataId;

    /**
     * Shared instance that callers obtain through instance(); initialize swaps it, for example for
     * a subclass, and affects only later calls to instance().
     */
    private static BCIGeneratorJavaAuthorityRequests s_instance = new BCIGeneratorJavaAuthorityRequests();

    public static BCIGeneratorJavaAuthorityRequests instance() {
        return s_instance;
    }

    public static void initialize(BCIGeneratorJavaAuthorityRequests instance) {
        s_instance = instance;
    }

    @Override
    protected boolean checkIfToExecuteGenerationForTransientEntities() {
        return true;
    }

    @Override
    public void generate(BCIMetaData metaData, String metaDataId, String outputDirSrc) {
        m_outputDirSrc = outputDirSrc;
        m_metaDataId = metaDataId;

        // Each authorization type yields its own file; with no types nothing is written.
        for (BCIAuthorizationType authType : metaData.getAuthorizationTypes()) {
            generateAuthorityRequest(metaData, metaDataId, authType, outputDirSrc);
        }

    }

    @Override
    protected void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDirSrc) {
        // Deliberately empty: this generator produces nothing per entity.
        return;
    }

    protected void generateAuthorityRequest(BCIMetaData metaData, String metaDataId, BCIAuthorizationType authType, String outputDirSrc) {
        String source = generateSource(metaData, authType);
        // A null source produces no file and no log lines.
        if (source != null) {
            saveSource(metaData, calculateFileName(metaData, authType), source, outputDirSrc);
        }

    }

    protected String generateSource(BCIMetaData metaData, BCIAuthorizationType authType) {
        String classTemplate = readClassTemplate(authType);

        // default replacements
        Map<String, String> replacements = new HashMap<String, String>();
        addDefaultReplacements(metaData, replacements);

        // custom specific replacements
        replacements.put("@authorizationTypeId@", metaData.getId() + "." + authType.getId());
        replacements.put("@authorizationRequestClassName@", BCIUtil.instance().calculateAuthorizationRequestClassName(metaData, authType.getId()));
        String aspectConstants = createAspectConstants(metaData, authType);
        replacements.put("@aspectConstants@", aspectConstants);
        String aspectSetters = createAspectSetters(metaData, authType);
        replacements.put("@aspectSetters@", aspectSetters);

        // upgrade replacements
        upgradeReplacements(replacements);

        // generate new class source
        String classSource = executeReplacements(replacements, classTemplate);
        return classSource;
    }

    protected String createAspectConstants(BCIMetaData metaData, BCIAuthorizationType authType) {
        StringBuffer sb = new StringBuffer();
        for (BCIAuthorizationAspect aspect : authType.getAspects()) {
            // Aspect id "region" yields a tab followed by: public static final String
            // ASPECT_region = "region"; so aspect ids must be valid Java identifiers for the
            // output to compile.
            String template = tab() + "public static final String ASPECT_@aspectId@ = \"@aspectId@\";\n";
            template = template.replace("@aspectId@", aspect.getId());
            sb.append(template);
        }
        return sb.toString();
    }

    protected String createAspectSetters(BCIMetaData metaData, BCIAuthorizationType authType) {
        StringBuffer sb = new StringBuffer();
        String arClassName = BCIUtil.instance().calculateAuthorizationRequestClassName(metaData, authType.getId());
        // The simple name is the setters' return type, which lets generated setters be chained
        // since each returns this.
        String arSimpleClassName = DataAppUtil.deriveSimpleClassName(arClassName);
        for (BCIAuthorizationAspect aspect : authType.getAspects()) {
            // For aspect "region" in class OrderRequest this yields: public OrderRequest
            // setRegion(Object value) { addAspectValue(ASPECT_region,value); return this; } which
            // refers to the constant made by createAspectConstants.
            String template = tab()
                    + "public @authorizationRequestSimpleClassName@ set@aspectIdUCF@(Object value) { addAspectValue(ASPECT_@aspectId@,value); return this; }\n";
            template = template.replace("@authorizationRequestSimpleClassName@", arSimpleClassName);
            template = template.replace("@aspectIdUCF@", DataAppUtil.upperCaseFirst(aspect.getId()));
            template = template.replace("@aspectId@", aspect.getId());
            sb.append(template);
        }
        return sb.toString();
    }

    protected String calculateFileName(BCIMetaData metaData, BCIAuthorizationType authType) {
        String className = BCIUtil.instance().calculateAuthorizationRequestClassName(metaData, authType.getId());
        String packageName = DataAppUtil.derivePackageName(className);
        String simpleClassName = DataAppUtil.deriveSimpleClassName(className);
        // Only the qualified class name shapes the path, e.g. "a.b.OrderRequest" becomes
        // "a/b/OrderRequest.java".
        return className.replace(".", "/") + ".java";
    }

    protected String readClassTemplate(BCIAuthorizationType authType) {
        // getClass() resolves the template in the package of the runtime class, so a subclass in
        // another package reads its own copy of the template.
        String path = getClass().getPackage().getName().replace('.', '/') + "/AuthorizationRequest.java.template";
        return new ClassloaderReader(true).readUTF8File(path, true);
    }

    @Override
    protected void saveSource(BCIMetaData metaData, String relativeFileName, String source, String outputDirSrc) {
        if (outputDirSrc == null) {
            outputDirSrc = m_outputDirSrc;
        }
        String fileName = null;
        // With outputDirSrc "/out" and relative name "a/b/OrderRequest.java" this gives
        // "/out/src/main/java/a/b/OrderRequest.java".
        fileName = outputDirSrc + "/src/main/java/" + relativeFileName;

        // The encoding is applied to the whole path, directory part included.
        fileName = ValueManager.encodeIntoValidFileName(fileName, false);

        // Parent directories are created first so the write below does not fail on a missing
        // folder.
        FileManager.ensureDirectoryForFileExists(fileName);
        FileManager.writeUTF8FileIfContentChanged(fileName, source, true);
        AppLog.L.log(AppLog.LL_INF, "**************************************************************");
        AppLog.L.log(AppLog.LL_INF, "WROTE FILE: " + fileName);
        AppLog.L.log(AppLog.LL_INF, "**************************************************************");
    }

    @Override
    protected void addDefaultReplacements(BCIMetaData metaData, BCIEntity entity, BCIEmbeddedEntity embeddedEntity, Map<String, String> replacements) {
        // Class names come from the embedded entity's referenced entity, while the property name
        // comes from the embedding's own id, e.g. id "items" gives "Items".
        replacements.put("@embeddedEntityClassName@", BCIUtil.instance().calculateEntityClassName(metaData, embeddedEntity.getEntity()));
        replacements.put("@embeddedControllerClassName@", BCIUtil.instance().calculateControllerClassName(metaData, embeddedEntity.getEntity()));
        replacements.put("@embeddedDataContextClassName@", BCIUtil.instance().calculateDataContextClassName(metaData, embeddedEntity.getEntity()));
        replacements.put("@embeddedDetailClassName@", BCIUtil.instance().calculateDetailUIClassName(metaData, embeddedEntity.getEntity()));
        replacements.put("@dataContextPropertyNameUpperCase@", DataAppUtil.upperCaseFirst(embeddedEntity.getId()));
        replacements.put("@embeddedId@", embeddedEntity.getId());
        replacements.put("@embeddedEntityId@", embeddedEntity.getEntity());
    }

    @Override
    protected boolean isAllowedToOverwriteExistingFile(String fileName) {
        return true;
    }

    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
        // The entity-based hooks fail loudly so a caller that takes the per-entity path is noticed
        // at once rather than producing a wrong file.
        throw new Error("Should never be called.");
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
        throw new Error("Should never be called.");
    }

    @Override
    protected String readClassTemplate(BCIEntity entity) {
        throw new Error("Should never be called.");
    }

    @Override
    protected boolean isJavaSourceGeneration() {
        return true;
    }

}
