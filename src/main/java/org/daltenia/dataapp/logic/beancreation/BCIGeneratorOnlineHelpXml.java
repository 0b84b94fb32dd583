/*
 * Ensures the onlinehelp.xml configuration under the output directory names a help content
 * directory, running once per metadata set rather than per entity. generate stores the metadata
 * id, which the default directory path uses, and then calls updateOnlineHelpXML. That method reads
 * or creates the XML, fills contentdirectory only when it is empty, and writes the file only if
 * something changed. The per-entity hooks do nothing or throw Error.
 */
package org.daltenia.dataapp.logic.beancreation;

import org.daltenia.ccee.simplexml.SimpleXMLElement;
import org.daltenia.ccee.simplexml.SimpleXMLParser;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.util.file.FileManager;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Updates the online help configuration, setting the content directory of the
 * generated online help if none is defined yet.
 * 
 *
 */
public class BCIGeneratorOnlineHelpXml extends BCIGeneratorBase {

	static BCIGeneratorOnlineHelpXml s_instance = new BCIGeneratorOnlineHelpXml();

	public static BCIGeneratorOnlineHelpXml instance() {
		return s_instance;
	}

	public static void initialize(BCIGeneratorOnlineHelpXml instance) {
		s_instance = instance;
	}

	@Override
	protected boolean isJavaSourceGeneration() {
		return false;
	}

	@Override
	public void generate(BCIMetaData metaData, String metaDataId, String outputDir) {
		// Must precede the update, since the default content directory is built from this id.
		m_metaDataId = metaDataId;

		updateOnlineHelpXML(metaData, outputDir);

	}

	protected void updateOnlineHelpXML(BCIMetaData metaData, String outputDir) {
		String fileName = outputDir + "/src/main/resources/eclntjsfserver/config/onlinehelp.xml";
		fileName = ValueManager.encodeIntoValidFileName(fileName, false);
		try {
			SimpleXMLElement top;
			String xml = FileManager.readUTF8File(fileName, false);
			top = new SimpleXMLElement("onlinehelp");
			// A missing or empty file yields a fresh onlinehelp element instead of a parse.
			if (!ValueManager.isEmpty(xml))
				top = SimpleXMLParser.parseXML(xml);
			boolean changed = false;

			// An existing value is kept. For example, with id main the value
			// /bcigen/main/onlinehelp/ is filled in only when contentdirectory is empty.
			if (ValueManager.isEmpty(top.getValue("contentdirectory"))) {
				top.setValue("contentdirectory", "/bcigen/" + m_metaDataId + "/onlinehelp/");
				changed = true;
			}
			
			if (changed) {
				String newXml = top.toXML();
				FileManager.ensureDirectoryForFileExists(fileName);
				FileManager.writeUTF8FileIfContentChanged(fileName, newXml, true);
			}
		} catch (Throwable t) {
			// Any failure, parse errors included, surfaces as an Error naming the file.
			throw new Error("Problem updating: " + fileName, t);
		}

	}

	@Override
	protected void generateEntity(BCIMetaData metaData, String metaDataId, BCIEntity entity, String outputDir) {
		// no generation per entity
	}

	@Override
	protected String generateSource(BCIMetaData metaData, BCIEntity entity) {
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
