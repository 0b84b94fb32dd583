/*
 * Wraps a DOMetaDataAuthorizationAspect as a data context and adds nothing to the generated base
 * beyond passing the home object through.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataAuthorizationAspect_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;

public class DCMetaDataAuthorizationAspect extends DCMetaDataAuthorizationAspect_GENERATED {

	public DCMetaDataAuthorizationAspect(DOMetaDataAuthorizationAspect homeObject) {
		super(homeObject);
	}

}
