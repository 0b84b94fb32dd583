/*
 * Authorization request of a fixed type that carries one aspect, the entity to be removed. A
 * caller creates it, sets the entity, and passes it to an authorization manager.
 */
package org.daltenia.dataapp.logic.authority;

import org.daltenia.dataapp.logic.authorization.AuthorizationRequest;

public class ARCCAPIPublicRemove extends AuthorizationRequest {
	
	public static final String TYPE_ID = "daltenia_dataapp.CCAPIPublicRemove";
	
	public static final String ASPECT_entity = "entity";

	public ARCCAPIPublicRemove() {
		super(TYPE_ID);
	}
	
	/**
	 * Stores the value in string form under the entity aspect. The cast holds because
	 * addAspectValue returns this same object, so calls can be chained.
	 */
	public ARCCAPIPublicRemove setEntity(Object value) {
		return (ARCCAPIPublicRemove) addAspectValue(ASPECT_entity, value);
	}
}
