/*
 * Authorization request identified by TYPE_ID with a single aspect, the page bean name; its setter
 * adds that value and returns this for chaining.
 */
package org.daltenia.dataapp.logic.authority;

import org.daltenia.dataapp.logic.authorization.AuthorizationRequest;

public class ARCCStartPage extends AuthorizationRequest {

	public static final String TYPE_ID = "daltenia_dataapp.CCStartPage";

	public static final String ASPECT_pageBeanName = "pageBeanName";

	public ARCCStartPage() {
		super(TYPE_ID);
	}

	public ARCCStartPage setPageBeanName(Object value) {
		addAspectValue(ASPECT_pageBeanName, value);
		return this;
	}

}
