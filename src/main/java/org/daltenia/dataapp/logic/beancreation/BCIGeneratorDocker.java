/*
 * Fills a Dockerfile template from the classpath with the default replacements and writes it to
 * the output directory. `generate` stores the metadata id and goes straight to
 * `generateDockerfile`, which returns at once when the target file exists. The per-entity hooks do
 * nothing or throw, because nothing here is produced per entity. `instance()` serves a shared
 * object that `initialize` can replace.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashMap;
import java.util.Map;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.util.file.ClassloaderReader;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Writes the project's Dockerfile from a template. It is written only once: an existing file is
 * left as it is, so it can be adjusted by developers.
 */
public class BCIGeneratorDocker extends BCIGeneratorBase {

	/**
	 * Shared generator returned by `instance()`; `initialize` swaps it, for example for a subclass
	 * with another template.
	 */
	static BCIGeneratorDocker s_instance = new BCIGeneratorDocker();

	public static BCIGeneratorDocker instance() {
		return s_instance;
	}

	public static void initialize(BCIGeneratorDocker instance) {
		s_instance = instance;
	}

	@Override
	protected boolean isJavaSourceGeneration() {
		// The output is a Dockerfile, so the base is told this generator produces no Java source.
		return false;
	}

	/**
	 * Runs once per metadata, never per entity.
	 */
	@Override
	public void generate(BCIMetaData metaData, String metaDataId, String outputDir) {
		m_metaDataId = metaDataId;
		generateDockerfile(metaData, outputDir);
	}

	@Override
	protected void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDir) {
		// no generation per entity
	}

	protected void generateDockerfile(BCIMetaData metaData, String outputDir) {
		String fileName = outputDir + "/Dockerfile";
		fileName = ValueManager.encodeIntoValidFileName(fileName, false);
		// The existence check runs on the encoded name, the same name that is later written, and
		// comes before any template work, so an existing Dockerfile is neither read nor
		// overwritten.
		if (FileManager.checkIfFileExists(fileName))
			return;
		Map<String, String> replacements = new HashMap<String, String>();
		addDefaultReplacements(metaData, replacements);
		String content = executeReplacements(replacements, readDockerfileTemplate(metaData));
		// The output directory may not exist yet in a fresh project, so it is created before
		// writing.
		FileManager.ensureDirectoryForFileExists(fileName);
		FileManager.writeUTF8FileIfContentChanged(fileName, content, true);
	}

	protected String readDockerfileTemplate(BCIMetaData metaData) {
		// The path follows the package of the runtime class. For this class it is
		// `org/daltenia/dataapp/logic/beancreation/Dockerfile.template`, while a subclass in
		// another package reads the template from its own package.
		String path = getClass().getPackage().getName().replace('.', '/') + "/Dockerfile.template";
		return new ClassloaderReader(true).readUTF8File(path, true);
	}

	@Override
	protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
		// `generate` and `generateEntity` here call none of these base hooks, so reaching one of
		// them throws an Error instead of producing output.
		throw new Error("Should never be called!");
	}

	@Override
	protected String calculateFileName(BCIMetaData metaData, BCIEntity entity) {
		throw new Error("Should never be called!");
	}

	@Override
	protected String readClassTemplate(BCIEntity entity) {
		throw new Error("Not required.");
	}

}
