package org.daltenia.dataapp.logic.beancreation;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;

/**
 * Implementations get the meta data, its id and the project directory to write into; the second
 * form generates for one entity only.
 */
public interface IBCIGenerator {

	public void generate ( BCIMetaData metaData, String metaDataId, String outputDir );
	public void generate ( BCIMetaData metaData, String metaDataId, String entityId, String outputDir );

}
