package org.daltenia.dataapp.logic.beancreation;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;

/**
 * Implementations get the meta data and the stamp string stored after the previous schema update.
 */
public interface IBCIGenerator {

	public void generate ( BCIMetaData md, String metaDataId, String lastVersionInfoAsString );
	public void generate ( BCIMetaData md, String metaDataId, String lastVersionInfoAsString, String ignoreTableWithName );

}
