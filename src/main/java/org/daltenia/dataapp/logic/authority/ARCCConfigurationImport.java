/*
 * Authorization request of a fixed type that carries one aspect, granted. The type id is fixed in
 * the constructor, so every instance shares that type.
 */
package org.daltenia.dataapp.logic.authority;

import org.daltenia.dataapp.logic.authorization.AuthorizationRequest;

public class ARCCConfigurationImport extends AuthorizationRequest {

	public static final String TYPE_ID = "daltenia_dataapp.CCConfigurationImport";
	
	public static final String ASPECT_granted = "granted";

	public ARCCConfigurationImport() {
		super(TYPE_ID);
	}
	
	/**
	 * Stores the value as a string under the granted aspect and returns this request for chaining.
	 * Setting it again replaces the earlier value.
	 */
	public ARCCConfigurationImport setGranted(Object value) {
		return (ARCCConfigurationImport) addAspectValue(ASPECT_granted, value);
	}
}
