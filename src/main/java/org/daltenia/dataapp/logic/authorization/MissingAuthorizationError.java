package org.daltenia.dataapp.logic.authorization;

/**
 * Thrown if a user lacks the authorization described by an authorization
 * request.
 */
public class MissingAuthorizationError extends Error {

	String m_user;
	AuthorizationRequest m_authorizationRequest;

	public MissingAuthorizationError(String user, AuthorizationRequest authorizationRequest) {
		m_user = user;
		m_authorizationRequest = authorizationRequest;
	}

	public String getUser() {
		return m_user;
	}

	public AuthorizationRequest getAuthorizationRequest() {
		return m_authorizationRequest;
	}

}
