/*
 * Holds the process-wide authorization manager that callers use to check logons and requests. The
 * first call to instance() builds it from configuration unless initialize has already set one. A
 * configured class name is resolved and created through its public no-argument constructor. When
 * no name is configured, a built-in implementation answers yes to every check.
 */
package org.daltenia.dataapp.logic.authorization;

import org.daltenia.ccee.config.Config;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.ValueManager;

public class AuthorizationManager {
	
	/**
	 * Fallback used when no manager class is configured: every logon check and request check
	 * returns true, and the expect method never throws.
	 */
	static class Dummy implements IAuthorizationManager {
		public void expectThatUserIsAuthorized(AuthorizationRequest authorizationRequest)
				throws MissingAuthorizationError {
		}

		public boolean checkIfUserIsAuthorized(AuthorizationRequest authorizationRequest) {
			return true;
		}

		public boolean checkLogon(String user, String hashedPassword) {
			return true;
		}
	}
	
	private static IAuthorizationManager s_instance;
	
	/**
	 * Creates the manager lazily on first use. Passing null to initialize makes the next call read
	 * the configuration again.
	 */
	public static IAuthorizationManager instance() {
		if (s_instance == null) {
			s_instance = findInstanceByConfiguration();
		}
		return s_instance;
	}
	
	public static void initialize(IAuthorizationManager instance) {
		s_instance = instance;
	}

	private static IAuthorizationManager findInstanceByConfiguration() {
		try {
			String className = Config.getConfigValue("dataapp_authorizationmanagerclassname");
			// An empty or missing class name selects the fallback instead of failing.
			if (ValueManager.isEmpty(className)) {
				return new Dummy();
			}
			Class c = CCClassResolver.resolveClass(className, ENUMCallerType.APPLICATIONFRAMEWORK);
			return (IAuthorizationManager) c.getConstructor().newInstance();
		} catch (Throwable t) {
			AppLog.L.log(AppLog.LL_ERR, "Problem when creating authorization manager");
			throw new Error(t);
		}
	}
}
