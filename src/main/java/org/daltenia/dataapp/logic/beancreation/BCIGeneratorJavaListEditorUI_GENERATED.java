/*
 * Produces the _GENERATED companion of the list editor UI class for each entity by filling
 * ListEditorUI_GENERATED.java.template with the default replacements only. It takes its class name
 * from the same BCIUtil call as the list editor UI generator. It places the file in a generated
 * subpackage with a _GENERATED suffix, so the two files sit side by side without clashing.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.util.file.ClassloaderReader;

/**
 * Generates the java code for the list editor UI _GENERATED class
 * 
 *
 */
public class BCIGeneratorJavaListEditorUI_GENERATED extends BCIGeneratorBase {

	static BCIGeneratorJavaListEditorUI_GENERATED s_instance = new BCIGeneratorJavaListEditorUI_GENERATED();

	public static BCIGeneratorJavaListEditorUI_GENERATED instance() {
		return s_instance;
	}

	public static void initialize(BCIGeneratorJavaListEditorUI_GENERATED instance) {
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
		Map<String, String> replacements = new HashMap<String, String>();
		addDefaultReplacements(metaData, entity.getId(), replacements);
		String classSource = executeReplacements(replacements, classTemplate);
		return classSource;
	}

	@Override
	protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
		// Starts from the same name as the list editor UI file, so changing
		// calculateListUIClassName moves both files.
		String className = BCIUtil.instance().calculateListUIClassName(metaData, entity.getId());
		String packageName = DataAppUtil.derivePackageName(className);
		String simpleClassName = DataAppUtil.deriveSimpleClassName(className);
		// For example, package com.x.ui and simple name CustomerListUI give
		// com/x/ui/generated/CustomerListUI_GENERATED.java.
		return packageName.replace(".", "/") + "/generated/" + simpleClassName + "_GENERATED.java";
	}

	@Override
	protected String readClassTemplate(BCIEntity entity) {
		// Template lookup follows the runtime class's package, as in the other generators.
		String path = getClass().getPackage().getName().replace('.', '/') + "/ListEditorUI_GENERATED.java.template";
		return new ClassloaderReader(true).readUTF8File(path, true);

	}
}
