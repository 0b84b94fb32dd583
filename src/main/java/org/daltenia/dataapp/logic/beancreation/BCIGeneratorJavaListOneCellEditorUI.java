/*
 * Produces the list one-cell editor UI class for each entity by filling
 * ListOneCellEditorUI.java.template with the inherited default replacements and nothing else. The
 * output path comes from BCIUtil.calculateListOneCellUIClassName with dots turned into slashes.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.util.file.ClassloaderReader;

/**
 * Generates the java code for the List One Cell editor.
 *
 */
public class BCIGeneratorJavaListOneCellEditorUI extends BCIGeneratorBase {

	static BCIGeneratorJavaListOneCellEditorUI s_instance = new BCIGeneratorJavaListOneCellEditorUI();

	public static BCIGeneratorJavaListOneCellEditorUI instance() {
		return s_instance;
	}

	public static void initialize(BCIGeneratorJavaListOneCellEditorUI instance) {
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
		// For example, com.x.ui.CustomerOneCellUI becomes com/x/ui/CustomerOneCellUI.java; the
		// same class name also feeds the _GENERATED companion's path.
		return BCIUtil.instance().calculateListOneCellUIClassName(metaData, entity.getId()).replace(".", "/") + ".java";
	}

	@Override
	protected String readClassTemplate(BCIEntity entity) {
		// Looked up in the package of the runtime class, so a subclass set via initialize in
		// another package needs the template beside it.
		String path = getClass().getPackage().getName().replace('.', '/') + "/ListOneCellEditorUI.java.template";
		return new ClassloaderReader(true).readUTF8File(path, true);
	}
}
