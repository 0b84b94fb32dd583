/*
 * Base for generators that turn entity meta data into source or resource text and write it to
 * disk. A generate call records the output directory and meta data id of the run and passes each
 * selected entity to generateEntity. generateEntity asks the subclass for the source text and its
 * relative file name, then saveSource writes it under src/main/java or src/main/resources.
 * Subclasses fill a map of @token@ placeholders using the addDefaultReplacements overloads and
 * apply it to a template with executeReplacements. That method first derives simple class name and
 * package name tokens from every class name token.
 */
package org.daltenia.dataapp.logic.beancreation;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEmbeddedEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.jsfserver.util.VersionXml;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

public abstract class BCIGeneratorBase implements IBCIGenerator {

	/**
	 * Output directory of the current run, used by saveSource when a caller passes null.
	 */
	String m_outputDirSrc;
	
	/**
	 * Meta data id of the current run, set by both generate methods for use by subclasses.
	 */
	protected String m_metaDataId;

	/**
	 * perform the generation build cycle
	 */
	public void generate(BCIMetaData metaData, String metaDataId, String outputDirSrc) {
		m_outputDirSrc = outputDirSrc;
		m_metaDataId = metaDataId;

		// generate all entities of the meta data
		for (BCIEntity entity : BCIUtil.instance().readAllEntities(metaData, metaDataId)) {
			// Transient entities are filtered in generateEntity, not here.
			generateEntity(metaData, metaDataId, entity, outputDirSrc);
		}
	}
	
	/**
	 * single generation of an entity
	 */
	public void generate(BCIMetaData metaData, String metaDataId, String entityId, String outputDirSrc) {
		
		m_outputDirSrc = outputDirSrc;
		m_metaDataId = metaDataId;

		// read the entity from the meta data
		BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, entityId, true);
		
		// check transient
		if (checkIfToExecuteGenerationForTransientEntities() == false) {
			// Boolean.TRUE.equals treats a null transient flag as persistent.
			if (Boolean.TRUE.equals(entity.getIsTransient())) {
				return;
			}
		}

		// Only reached for persistent entities, or for any entity when the hook allows transient
		// ones.
		generateEntity(metaData, metaDataId, entity, outputDirSrc);
	}
	
	/**
	 * generate a single entity
	 */
	protected void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDirSrc) {
		
		// check transient
		if (checkIfToExecuteGenerationForTransientEntities() == false) {
			// The check is made here as well, so the full-run loop and direct calls to
			// generateEntity skip transient entities in the same way.
			if (Boolean.TRUE.equals(entity.getIsTransient())) {
				return;
			}
		}

		// generate the source
		String source = generateSource(metaData, entity);
		
		// save source
		if (source != null) {
			// A null source means the subclass has nothing to write for this entity, so no file
			// name is computed and nothing is saved.
			saveSource(metaData, calculateFileName(metaData, entity), source, outputDirSrc);
		}
	}
	
	//------------------------------------------------------------------------
	// overwritables
	//------------------------------------------------------------------------
	/**
	 * check if generation shall be executed also for transient entities
	 */
	protected boolean checkIfToExecuteGenerationForTransientEntities() {
		// By default transient entities are generated too. Subclasses return false to skip them.
		return true;
	}

	/**
	 * generate the source code
	 */
	protected abstract String generateSource(BCIMetaData metaData, BCIEntity entity);

	/**
	 * calculate the filename that shall be used for this particular generated
	 * class
	 */
	protected abstract String calculateFileName(BCIMetaData metaData, BCIEntity entity);

	/**
	 * find the text of the template for the class
	 */
	protected abstract String readClassTemplate(BCIEntity entity);

	/**
	 * save the source below the output directory. If no output directory is
	 * passed, the one of the current generation run is used.
	 */
	protected void saveSource(BCIMetaData metaData, String relativeFileName, String source, String outputDirSrc) {
		
		if (outputDirSrc == null) {
			outputDirSrc = m_outputDirSrc;
		}

		// determine target resource (source path) for this particular file
		String fileName = null;
		// For example, outputDirSrc "/out" with relative name "a/B.java" gives
		// "/out/src/main/java/a/B.java" before the name is encoded.
		if (isJavaSourceGeneration()) {
			fileName = outputDirSrc + "/src/main/java/" + relativeFileName;
		} else {
			fileName = outputDirSrc + "/src/main/resources/" + relativeFileName;
		}
		// encode filename into valid file name
		fileName = ValueManager.encodeIntoValidFileName(fileName, false);

		// Creates the parent directories first so the write below has a target folder.
		FileManager.ensureDirectoryForFileExists(fileName);

		// write the file unless it exists and must not be overwritten
		if (FileManager.checkIfFileExists(fileName) && isAllowedToOverwriteExistingFile(fileName) == false) {
			// An existing file is left untouched when the overwrite hook refuses. Only the skip is
			// logged.
			AppLog.L.log(AppLog.LL_INF, "**************************************************************");
			AppLog.L.log(AppLog.LL_INF, "FILE ALREADY EXISTS and will not be replaced: " + fileName);
			AppLog.L.log(AppLog.LL_INF, "**************************************************************");
		} else {
			// Reached when the file is new or overwriting is allowed. It writes the text as UTF-8
			// and logs the full path.
			FileManager.writeUTF8FileIfContentChanged(fileName, source, true);
			AppLog.L.log(AppLog.LL_INF, "**************************************************************");
			AppLog.L.log(AppLog.LL_INF, "WROTE FILE: " + fileName);
			AppLog.L.log(AppLog.LL_INF, "**************************************************************");
		}

	}

	/**
	 * single method to execute all the replacements
	 */
	protected String executeReplacements(Map<String, String> replacements, String classTemplate) {
		// A null or empty map returns the template unchanged and skips the derivation of extra
		// tokens.
		if (replacements == null || replacements.size() == 0) {
			return classTemplate;
		}

		// Adds the derived tokens to the caller's own map before substitution, so templates can
		// use them as well.
		upgradeReplacements(replacements);

		// Tokens are replaced in the map's iteration order. A value that itself contains a token
		// is only expanded if that token comes later in the order.
		for (String key : replacements.keySet()) {
			String value = replacements.get(key);
			// A null value removes the token from the template rather than inserting the text
			// "null".
			if (value == null) {
				value = "";
			}
			classTemplate = classTemplate.replace(key, value);
		}
		return classTemplate;
	}

	/**
	 * add basic replacements
	 */
	protected void addDefaultReplacements(BCIMetaData metaData, Map<String, String> replacements) {
		// Lets templates write @javaxOrJakarta@ in imports and get the package prefix that matches
		// the runtime.
		if (VersionXml.checkIfJakarta()) {
			replacements.put("@javaxOrJakarta@", "jakarta");
		} else {
			replacements.put("@javaxOrJakarta@", "javax");			
		}
		replacements.put("@baseMetaDataId@", metaData.getId());
		replacements.put("@BaseMetaDataId@", DataAppUtil.upperCaseFirst(metaData.getId()));
		replacements.put("@baseControllerPackage@", metaData.getControllerClassPackage());
		replacements.put("@baseViewPackage@", metaData.getViewClassPackage());
		replacements.put("@baseDataContextPackage@", metaData.getDataContextClassPackage());
		replacements.put("@baseEntityPackage@", metaData.getEntityClassPackage());
		replacements.put("@authorizationRequestPackage@", metaData.getAuthorityRequestClassPackage());
	}

	/**
	 * add specific entity replacements
	 */
	protected void addDefaultReplacements(BCIMetaData metaData, String entityId, Map<String, String> replacements) {

		// always add basic replacements
		addDefaultReplacements(metaData, replacements);

		// add entity specific replacements
		BCIEntity entity = BCIUtil.instance().readEntityFromMetaData(metaData, entityId, true);
		// The entity is looked up again by id. Every name below is computed by BCIUtil from the
		// meta data and that id, and each key ending in ClassName@ later gets its simple name and
		// package tokens.
		replacements.put("@entityClassName@", BCIUtil.instance().calculateEntityClassName(metaData, entity.getId()));
		replacements.put("@entityViewClassName@",
				BCIUtil.instance().calculateEntityViewClassName(metaData, entity.getId()));
		replacements.put("@dataContextClassName@",
				BCIUtil.instance().calculateDataContextClassName(metaData, entity.getId()));
		replacements.put("@detailClassName@", BCIUtil.instance().calculateDetailUIClassName(metaData, entity.getId()));
		replacements.put("@detailXMLPath@", BCIUtil.instance().calculateDetailUIXMLPath(metaData, entity.getId()));
		replacements.put("@listClassName@", BCIUtil.instance().calculateListUIClassName(metaData, entity.getId()));
		replacements.put("@listOneCellClassName@",
				BCIUtil.instance().calculateListOneCellUIClassName(metaData, entity.getId()));
		replacements.put("@listXMLPath@", BCIUtil.instance().calculateListUIXMLPath(metaData, entity.getId()));
		replacements.put("@listOneCellXMLPath@",
				BCIUtil.instance().calculateListOneCellUIXMLPath(metaData, entity.getId()));
		replacements.put("@controllerClassName@",
				BCIUtil.instance().calculateControllerClassName(metaData, entity.getId()));
		replacements.put("@controllerBaseClassName@", metaData.getControllerBaseClassName());
		replacements.put("@listControllerBaseClassName@", metaData.getListControllerBaseClassName());
		replacements.put("@dataContextBaseClassName@", metaData.getDataContextBaseClassName());
		replacements.put("@listControllerClassName@",
				BCIUtil.instance().calculateListControllerClassName(metaData, entity.getId()));
		replacements.put("@beanGridClassName@",
				BCIUtil.instance().calculateBeanGridUIClassName(metaData, entity.getId()));
		replacements.put("@beanGridXMLPath@", BCIUtil.instance().calculateBeanGridXMLPath(metaData, entity.getId()));
		replacements.put("@beanGridUIBaseClassName@", metaData.getBeanGridUIBaseClassName());
		replacements.put("@listUIBaseClassName@", metaData.getListUIBaseClassName());
		replacements.put("@listOneCellUIBaseClassName@", metaData.getListOneCellUIBaseClassName());
		replacements.put("@detailUIBaseClassName@", metaData.getDetailUIBaseClassName());
		// Each of these tokens expands to import code for all packages of one kind across the meta
		// data.
		replacements.put("@allEntityPackages@",
				DataAppUtil.createImportPackagesCode(BCIUtil.instance().findAllEntityPackages(metaData)));
		replacements.put("@allDataContextPackages@",
				DataAppUtil.createImportPackagesCode(BCIUtil.instance().findAllDataContextPackages(metaData)));
		replacements.put("@allControllerPackages@",
				DataAppUtil.createImportPackagesCode(BCIUtil.instance().findAllControllerPackages(metaData)));
		replacements.put("@allViewPackages@",
				DataAppUtil.createImportPackagesCode(BCIUtil.instance().findAllViewPackages(metaData)));
		
		// add transient / persistent entity markers for standard functions not supported for transient entities
		if (!Boolean.TRUE.equals(entity.getIsTransient())) {
			// Template lines prefixed by the markers are switched on or off. For a persistent
			// entity, "@//transientEntity//@ x();" becomes "// x();" and the persistent marker
			// disappears. For a transient entity the persistent lines get "// " instead.
			replacements.put("@//persistentEntity//@", "");
			replacements.put("@//transientEntity//@", "//");
		}
		else {
			replacements.put("@//persistentEntity//@", "// ");
			replacements.put("@//transientEntity//@", "");
		}

	}

	/**
	 * add specific embedded entity replacements
	 */
	protected void addDefaultReplacements(BCIMetaData metaData, BCIEntity entity, BCIEmbeddedEntity embeddedEntity,
			Map<String, String> replacements) {
		// Adds no base or entity tokens itself, so callers add those with the other overloads.
		// Class names come from the entity that the embedded entry refers to, and the id tokens
		// come from the entry itself.
		replacements.put("@embeddedEntityClassName@",
				BCIUtil.instance().calculateEntityClassName(metaData, embeddedEntity.getEntity()));
		replacements.put("@embeddedControllerClassName@",
				BCIUtil.instance().calculateControllerClassName(metaData, embeddedEntity.getEntity()));
		replacements.put("@embeddedDataContextClassName@",
				BCIUtil.instance().calculateDataContextClassName(metaData, embeddedEntity.getEntity()));
		replacements.put("@embeddedDetailClassName@",
				BCIUtil.instance().calculateDetailUIClassName(metaData, embeddedEntity.getEntity()));
		replacements.put("@dataContextPropertyNameUpperCase@", DataAppUtil.upperCaseFirst(embeddedEntity.getId()));
		replacements.put("@embeddedId@", embeddedEntity.getId());
		replacements.put("@embeddedEntityId@", embeddedEntity.getEntity());
	}

	/**
	 * add values to replacements that are derived from existing
	 */
	protected void upgradeReplacements(Map<String, String> replacements) {
		Set<String> keys = replacements.keySet();
		// Copies the keys because the loop adds new entries. Adding to a standard map while
		// iterating its live key set would throw ConcurrentModificationException.
		keys = new HashSet<String>(keys);

		for (String key : keys) {
			if (key == null) {
				continue;
			}
			String value = replacements.get(key);
			if (value == null) {
				continue;
			}

			if (key.endsWith("ClassName@") == false) {
				continue;
			}

			// Derived keys are skipped so that a simple class name token does not produce further
			// tokens of its own.
			if (key.endsWith("SimpleClassName@")) {
				continue;
			}

			// now we have "xxxClassName@"

			// calculate simple class name if not already set
			{
				// For example, "@entityClassName@" yields "@entitySimpleClassName@" and, below,
				// "@entityPackageName@". A value the caller has already set under either key is
				// kept.
				String uKey = key.substring(0, key.length() - "ClassName@".length()) + "SimpleClassName@";
				if (replacements.containsKey(uKey) == false) {
					replacements.put(uKey, DataAppUtil.deriveSimpleClassName(value));
				}
			}

			// calculate package name if not already set
			{
				String uKey = key.substring(0, key.length() - "ClassName@".length()) + "PackageName@";
				if (replacements.containsKey(uKey) == false) {
					replacements.put(uKey, DataAppUtil.derivePackageName(value));
				}
			}
		}
	}

	/**
	 * Indentation unit of four spaces for generated code.
	 */
	protected String tab() {
		return "    ";
	}

	/**
	 * Chooses between src/main/java and src/main/resources in saveSource.
	 */
	protected abstract boolean isJavaSourceGeneration();
	
	/**
	 * allows to overwrite existing files
	 */
	protected boolean isAllowedToOverwriteExistingFile(String fileName) {
		// Checks the encoded full path. For example, "Customer_GENERATED.java" is rewritten on
		// each run, while an existing "Customer.java" is kept.
		if (fileName.endsWith("_GENERATED.java")) { // generated files are always recreated
			return true;
		}
		
		return false;
	}

}
