package org.daltenia.dataapp.logic.authorization;

/**
 * Interface that is implemented by plugin classes that are responsible for
 * managing authorizations.
 */
public interface IAuthorizationManager {

	/**
	 * Check given logon data
	 */
	public boolean checkLogon(String user, String hashedPassword);

	/**
	 * Check if authorization request is granted for provided user
	 */
	public boolean checkIfUserIsAuthorized(AuthorizationRequest authorizationRequest);

	/**
	 * Expect that user is authorized. If this is not the case a
	 * MissingAuthorizationError is thrown.
	 */
	public void expectThatUserIsAuthorized(AuthorizationRequest authorizationRequest) throws MissingAuthorizationError;
}
