/*
 * Creates the default workplace, welcome and function-tree files for one metadata id from
 * classpath templates. generate runs five writers in a fixed order, and each writer only creates a
 * file that does not exist yet, so existing files are kept. Each template passes through
 * updateSourceByReplacements (default replacements, then upgradeReplacements, then
 * executeReplacements) before being written. Per-entity generation is empty, and the per-entity
 * template hooks throw, because this generator works per metadata.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Generation of default workplace
 */
public class BCIGeneratorWorkplace extends BCIGeneratorBase {

    /**
     * Shared instance handed out by instance(); initialize swaps in another instance, such as a
     * subclass.
     */
    static BCIGeneratorWorkplace s_instance = new BCIGeneratorWorkplace();

    public static BCIGeneratorWorkplace instance() {
        return s_instance;
    }

    public static void initialize(BCIGeneratorWorkplace instance) {
        s_instance = instance;
    }

    @Override
    protected boolean isJavaSourceGeneration() {
        return false;
    }

    @Override
    public void generate(BCIMetaData metaData, String metaDataId, String outputDir) {
        // Set first because the inherited replacement logic may read m_metaDataId.
        m_metaDataId = metaDataId;
        generateWorkplaceXml(metaData, metaDataId, outputDir);
        generateWorkplaceJava(metaData, metaDataId, outputDir);
        generateWelcomeXml(metaData, metaDataId, outputDir);
        generateWelcomeJava(metaData, metaDataId, outputDir);
        generateDefaultXml(metaData, metaDataId, outputDir);
    }

    @Override
    protected void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDir) {
        // no generation per entity: this generator works per metadata
    }

    @Override
    protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
        // Never reached through generateEntity, which is empty here; a direct call fails loudly.
        throw new Error("Should not be called.");
    }

    @Override
    protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
        throw new Error("Should not be called.");
    }

    @Override
    protected String readClassTemplate(BCIEntity entity) {
        throw new Error("Should not be called.");
    }

    protected void generateWorkplaceXml(BCIMetaData metaData, String metaDataId, String outputDir) {
        // Example: view package "com.x.view" and id "shop" give
        // ".../src/main/resources/com/x/view/WorkplaceShop.xml"; upperCaseFirst turns only the
        // first letter into a capital.
        String packagePath = metaData.getViewClassPackage().replace(".", "/");
        String MetaDataId = DataAppUtil.upperCaseFirst(metaDataId);
        String fileName = outputDir + "/src/main/resources/" + packagePath + "/Workplace" + MetaDataId + ".xml";
        // The existence check keeps a file that is already there, so later generate runs do not
        // overwrite a workplace that has been changed.
        if (!FileManager.checkIfFileExists(fileName)) {
            String xml = new ClassloaderReader(true).readUTF8File(
                    "org/daltenia/dataapp/logic/beancreation/Workplace.xml.template", true);
            xml = updateSourceByReplacements(xml, metaData);
            FileManager.ensureDirectoryForFileExists(fileName);
            FileManager.writeUTF8FileIfContentChanged(fileName, xml, true);
        }
    }

    protected void generateWorkplaceJava(BCIMetaData metaData, String metaDataId, String outputDir) {
        String packagePath = metaData.getViewClassPackage().replace(".", "/");
        String MetaDataId = DataAppUtil.upperCaseFirst(metaDataId);
        // Same naming as the XML variant but under src/main/java, giving e.g.
        // "com/x/view/WorkplaceShop.java".
        String fileName = outputDir + "/src/main/java/" + packagePath + "/Workplace" + MetaDataId + ".java";
        if (!FileManager.checkIfFileExists(fileName)) {
            String javaSource = new ClassloaderReader(true).readUTF8File(
                    "org/daltenia/dataapp/logic/beancreation/Workplace.java.template", true);
            javaSource = updateSourceByReplacements(javaSource, metaData);
            FileManager.ensureDirectoryForFileExists(fileName);
            FileManager.writeUTF8FileIfContentChanged(fileName, javaSource, true);
        }
    }

    protected void generateWelcomeXml(BCIMetaData metaData, String metaDataId, String outputDir) {
        String packagePath = metaData.getViewClassPackage().replace(".", "/");
        String MetaDataId = DataAppUtil.upperCaseFirst(metaDataId);
        // Welcome files follow the workplace naming, e.g. "WelcomeShop.xml" in the view package
        // resources.
        String fileName = outputDir + "/src/main/resources/" + packagePath + "/Welcome" + MetaDataId + ".xml";
        if (!FileManager.checkIfFileExists(fileName)) {
            String xml = new ClassloaderReader(true).readUTF8File(
                    "org/daltenia/dataapp/logic/beancreation/Welcome.xml.template", true);
            xml = updateSourceByReplacements(xml, metaData);
            FileManager.ensureDirectoryForFileExists(fileName);
            FileManager.writeUTF8FileIfContentChanged(fileName, xml, true);
        }
    }

    protected void generateWelcomeJava(BCIMetaData metaData, String metaDataId, String outputDir) {
        String packagePath = metaData.getViewClassPackage().replace(".", "/");
        String MetaDataId = DataAppUtil.upperCaseFirst(metaDataId);
        // Example target: ".../src/main/java/com/x/view/WelcomeShop.java", written only when
        // missing.
        String fileName = outputDir + "/src/main/java/" + packagePath + "/Welcome" + MetaDataId + ".java";
        if (!FileManager.checkIfFileExists(fileName)) {
            String javaSource = new ClassloaderReader(true).readUTF8File(
                    "org/daltenia/dataapp/logic/beancreation/Welcome.java.template", true);
            javaSource = updateSourceByReplacements(javaSource, metaData);
            FileManager.ensureDirectoryForFileExists(fileName);
            FileManager.writeUTF8FileIfContentChanged(fileName, javaSource, true);
        }
    }

    protected void generateDefaultXml(BCIMetaData metaData, String metaDataId, String outputDir) {
        // Unlike the other files, this path depends on the metadata id rather than the view
        // package, e.g. ".../bcigen/shop/ccworkplace/functiontrees/default.xml".
        String fileName = outputDir + "/src/main/resources/bcigen/" + metaDataId
                + "/ccworkplace/functiontrees/default.xml";
        // The encoded name is also the one checked for existence, so the check and the write refer
        // to the same file.
        fileName = ValueManager.encodeIntoValidFileName(fileName);
        if (!FileManager.checkIfFileExists(fileName)) {
            String xml = new ClassloaderReader(true).readUTF8File(
                    "org/daltenia/dataapp/logic/beancreation/workplaceDefault.xml.template", true);
            xml = updateSourceByReplacements(xml, metaData);
            FileManager.ensureDirectoryForFileExists(fileName);
            FileManager.writeUTF8FileIfContentChanged(fileName, xml, true);
        }
    }

    protected void writeDispatcherInfoXml(String outputDir, String newXml) {
        // Unlike the other writers, this one does no existence check and does no template reading;
        // the caller supplies the full XML text.
        String fileName = outputDir + "/src/main/resources/ccdispatcherinfo.xml";
        fileName = ValueManager.encodeIntoValidFileName(fileName);
        FileManager.writeUTF8FileIfContentChanged(fileName, newXml, true);
    }

    private String updateSourceByReplacements(String xml, BCIMetaData metaData) {
        // Builds a fresh map on each call; upgradeReplacements runs after the defaults, so it sees
        // and can change them before the template text is rewritten.
        Map<String, String> replacements = new HashMap<String, String>();
        addDefaultReplacements(metaData, replacements);
        upgradeReplacements(replacements);
        xml = executeReplacements(replacements, xml);
        return xml;
    }

}
