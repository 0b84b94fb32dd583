/*
 * Authorization request identified by TYPE_ID with a single aspect, the entity; setEntity adds
 * that value and returns this so calls can be chained.
 */
package org.daltenia.dataapp.logic.authority;

import org.daltenia.dataapp.logic.authorization.AuthorizationRequest;

public class ARCCAPIPublicImport extends AuthorizationRequest {

	public static final String TYPE_ID = "daltenia_dataapp.CCAPIPublicImport";

	public static final String ASPECT_entity = "entity";
	
	public ARCCAPIPublicImport() {
		super(TYPE_ID);
	}

	public ARCCAPIPublicImport setEntity(Object value) {
		addAspectValue(ASPECT_entity, value);
		return this;
	}

}
