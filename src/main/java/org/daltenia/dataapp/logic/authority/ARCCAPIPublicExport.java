/*
 * Authorization request identified by TYPE_ID with a single aspect, the entity; setEntity adds
 * that value and returns this so calls can be chained.
 */
package org.daltenia.dataapp.logic.authority;

import org.daltenia.dataapp.logic.authorization.AuthorizationRequest;

public class ARCCAPIPublicExport extends AuthorizationRequest {

	public static final String TYPE_ID = "daltenia_dataapp.CCAPIPublicExport";

	public static final String ASPECT_entity = "entity";
	
	public ARCCAPIPublicExport() {
		super(TYPE_ID);
	}

	public ARCCAPIPublicExport setEntity(Object value) {
		addAspectValue(ASPECT_entity, value);
		return this;
	}

}
