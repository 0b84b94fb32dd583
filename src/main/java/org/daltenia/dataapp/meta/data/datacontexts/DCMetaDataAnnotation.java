/*
 * Wraps a DOMetaDataAnnotation as a data context over the generated base and always reports that
 * the object does not exist in the database.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataAnnotation_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation;

public class DCMetaDataAnnotation extends DCMetaDataAnnotation_GENERATED {

	public DCMetaDataAnnotation(DOMetaDataAnnotation homeObject) {
		super(homeObject);
	}

	@Override
	public boolean checkIfObjectExistsInDB() {
		return false;
	}

}
