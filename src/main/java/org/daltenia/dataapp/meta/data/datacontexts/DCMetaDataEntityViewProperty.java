/*
 * Data context for an entity view property. A read of any key except the home object's own throws
 * an Error unless readContentImpl is overridden.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataEntityViewProperty_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;

/**
 * Manual coding area
 */
public class DCMetaDataEntityViewProperty extends DCMetaDataEntityViewProperty_GENERATED {

	public DCMetaDataEntityViewProperty(DOMetaDataEntityViewProperty homeObject) {
		super(homeObject);
	}

}
