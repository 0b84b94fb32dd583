/*
 * Writes two internationalization classes per metadata set rather than per entity. generate fills
 * an I18N template and an I18N_GENERATED template from one replacement map built without an entity
 * id. It saves each under the controller class package: the first only when absent, the second
 * into a generated subpackage. The per-entity hooks do nothing or throw Error.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;

/**
 * Generates Java classes for internationalization support. Two source codes are
 * generated: The first source is only written if it does not exist yet, so it
 * can be adjusted by developers. The second (_GENERATED) source is always
 * rewritten.
 * 
 *
 */
public class BCIGeneratorJavaI18N extends BCIGeneratorBase {

	static BCIGeneratorJavaI18N s_instance = new BCIGeneratorJavaI18N();

	public static BCIGeneratorJavaI18N instance() {
		return s_instance;
	}

	public static void initialize(BCIGeneratorJavaI18N instance) {
		s_instance = instance;
	}

	@Override
	protected boolean isJavaSourceGeneration() {
		return true;
	}

	@Override
	public void generate(BCIMetaData metaData, String metaDataId, String outputDir) {
		// Replaces the base flow entirely, so the per-entity methods below are not reached from
		// here; the metadata id goes into the inherited field before anything else runs.
		m_metaDataId = metaDataId;

		Map<String, String> replacements = new HashMap<String, String>();
		// One map serves both templates, so a placeholder resolves to the same text in I18N and
		// I18N_GENERATED.
		addDefaultReplacements(metaData, replacements);

		String javaSource = readClassTemplateI18N(metaData);
		javaSource = executeReplacements(replacements, javaSource);

		saveI18N(outputDir, metaData, metaDataId, javaSource);

		String javaSourceGenerated = readClassTemplateI18N_GENERATED(metaData);
		javaSourceGenerated = executeReplacements(replacements, javaSourceGenerated);

		saveI18N_GENERATED(outputDir, metaData, metaDataId, javaSourceGenerated);

	}

	@Override
	protected void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDirSrc) {
		// no generation per entity
	}

	@Override
	protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
		// Throws Error if reached; generate above never calls it, and the two methods below behave
		// the same way.
		throw new Error("Should never be called!");
	}

	@Override
	protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
		throw new Error("Not required.");
	}

	@Override
	protected String readClassTemplate(BCIEntity entity) {
		throw new Error("Not required.");
	}

	protected String readClassTemplateI18N(BCIMetaData metaData) {
		String path = getClass().getPackage().getName().replace('.', '/') + "/I18N.java.template";
		return new ClassloaderReader(true).readUTF8File(path, true);
	}
	protected String readClassTemplateI18N_GENERATED(BCIMetaData metaData) {
		String path = getClass().getPackage().getName().replace('.', '/') + "/I18N_GENERATED.java.template";
		return new ClassloaderReader(true).readUTF8File(path, true);
	}
	

	protected void saveI18N(String outputDir, BCIMetaData metaData, String metaDataId, String javaSource) {
		// For example, outputDir /out, controller package com.x.ctrl and id main give
		// /out/src/main/java/com/x/ctrl/i18n/I18N_main.java.
		String fileName = outputDir + "/src/main/java/" + metaData.getControllerClassPackage().replace(".", "/") + "/i18n/I18N_" + metaDataId + ".java";
		// An existing file is left untouched, which keeps developer edits; the template is still
		// read and filled before this check.
		if (FileManager.checkIfFileExists(fileName))
			return;
		FileManager.ensureDirectoryForFileExists(fileName);
		FileManager.writeUTF8FileIfContentChanged(fileName, javaSource, true);
	}
	protected void saveI18N_GENERATED(String outputDir, BCIMetaData metaData, String metaDataId, String javaSource) {
		// No existence check here, so the file is created or replaced. With the example above it
		// lands in /out/src/main/java/com/x/ctrl/i18n/generated/I18N_main_GENERATED.java.
		String fileName = outputDir + "/src/main/java/" + metaData.getControllerClassPackage().replace(".", "/") + "/i18n/generated/I18N_" + metaDataId + "_GENERATED.java";
		FileManager.ensureDirectoryForFileExists(fileName);
		FileManager.writeUTF8FileIfContentChanged(fileName, javaSource, true);
	}

}
