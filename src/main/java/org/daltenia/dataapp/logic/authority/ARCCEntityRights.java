/*
 * Authorization request identified by TYPE_ID with two aspects, entity and action; each setter
 * adds its value under the matching aspect name and returns this, so both can be set in one
 * chained expression.
 */
package org.daltenia.dataapp.logic.authority;

import org.daltenia.dataapp.logic.authorization.AuthorizationRequest;

public class ARCCEntityRights extends AuthorizationRequest {

	public static final String TYPE_ID = "daltenia_dataapp.CCEntityRights";

	public static final String ASPECT_entity = "entity";
	
	public static final String ASPECT_action = "action";
	
	public ARCCEntityRights() {
		super(TYPE_ID);
	}

	public ARCCEntityRights setEntity(Object value) {
		addAspectValue(ASPECT_entity, value);
		return this;
	}
	
	public ARCCEntityRights setAction(Object value) {
		addAspectValue(ASPECT_action, value);
		return this;
	}

}
