/*
 * Wraps a DOMetaDataDataType as a data context over the generated base and overrides the database
 * check so it always reports false.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataDataType_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;

public class DCMetaDataDataType extends DCMetaDataDataType_GENERATED {

	public DCMetaDataDataType(DOMetaDataDataType homeObject) {
		super(homeObject);
	}

	@Override
	public boolean checkIfObjectExistsInDB() {
		return false;
	}

}
