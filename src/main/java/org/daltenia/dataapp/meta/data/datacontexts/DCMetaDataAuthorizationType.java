/*
 * Wraps an authorization type as a data context. The class annotation declares its embedded
 * aspects list with id and text mapping. During construction, the aspects of the home object are
 * copied into that list when the home object is a BCIAuthorizationType.
 */
package org.daltenia.dataapp.meta.data.datacontexts;

import org.daltenia.dataapp.logic.beancreation.meta.BCIAuthorizationAspect;
import org.daltenia.dataapp.logic.beancreation.meta.BCIAuthorizationType;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.logic.meta.dcembeddedentity;
import org.daltenia.dataapp.meta.data.datacontexts.generated.DCMetaDataAuthorizationType_GENERATED;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;

@dcembeddedentity(propertyName = "aspects", embeddedClass = DOMetaDataAuthorizationAspect.class, type = ENUMEmbeddedType.LIST, idMapping = "id:id;text:text")
public class DCMetaDataAuthorizationType extends DCMetaDataAuthorizationType_GENERATED {

	public DCMetaDataAuthorizationType(DOMetaDataAuthorizationType homeObject) {
		super(homeObject);
		// Copying runs after the super call so that the home object is already set when it is
		// read.
		transferData();
	}

	private void transferData() {
		// Only a home object that is also a BCIAuthorizationType provides aspects; any other kind
		// leaves the list as the base built it.
		if (getHomeObject() instanceof BCIAuthorizationType == false)
			return;
		BCIAuthorizationType at = (BCIAuthorizationType) getHomeObject();
		for (BCIAuthorizationAspect ata : at.getAspects()) {
			addAspects(ata);
		}
	}

}
