/*
 * Produces the list editor UI class for each entity by filling the ListEditorUI.java.template
 * resource with the inherited default replacements only. The class name from
 * BCIUtil.calculateListUIClassName, with dots turned into slashes, becomes the relative output
 * path.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.file.ClassloaderReader;

/**
 * Generates the java code for the list editor UI class
 * 
 *
 */
public class BCIGeneratorJavaListEditorUI extends BCIGeneratorBase {

	static BCIGeneratorJavaListEditorUI s_instance = new BCIGeneratorJavaListEditorUI();

	public static BCIGeneratorJavaListEditorUI instance() {
		return s_instance;
	}

	public static void initialize(BCIGeneratorJavaListEditorUI instance) {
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
		// For example, com.x.ui.CustomerListUI becomes com/x/ui/CustomerListUI.java. Unlike the
		// entity view generator, this class does not override isAllowedToOverwriteExistingFile, so
		// the base rule decides on existing files.
		return BCIUtil.instance().calculateListUIClassName(metaData, entity.getId()).replace(".", "/") + ".java";
	}

	@Override
	protected String readClassTemplate(BCIEntity entity) {
		// Resolved against the runtime class's package, so a replacement installed via initialize
		// in another package reads its own template.
		String path = getClass().getPackage().getName().replace('.', '/') + "/ListEditorUI.java.template";
		return new ClassloaderReader(true).readUTF8File(path, true);

	}
}
