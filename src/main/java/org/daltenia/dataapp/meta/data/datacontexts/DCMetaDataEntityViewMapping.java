/*
 * Data context for an entity view mapping. A read of any key except the home object's own throws
 * an Error unless readContentImpl is overridden.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataEntityViewMapping_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;

/**
 * Manual coding area
 */
public class DCMetaDataEntityViewMapping extends DCMetaDataEntityViewMapping_GENERATED {

	public DCMetaDataEntityViewMapping(DOMetaDataEntityViewMapping homeObject) {
		super(homeObject);
	}

}
