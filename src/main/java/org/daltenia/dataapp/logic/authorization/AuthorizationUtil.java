/*
 * Holds a replaceable singleton, created eagerly, which initialize can swap for another instance.
 */
package org.daltenia.dataapp.logic.authorization;

public class AuthorizationUtil {
	
	private static AuthorizationUtil s_instance = new AuthorizationUtil();
	
	public static AuthorizationUtil instance() {
		return s_instance;
	}
	
	public static void initialize(AuthorizationUtil instance) {
		s_instance = instance;
	}

}
