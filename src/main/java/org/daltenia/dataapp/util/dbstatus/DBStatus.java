package org.daltenia.dataapp.util.dbstatus;

import org.daltenia.ccee.config.Config;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * This is the entry point to the state of the database. The implementation can
 * be configured by class name or replaced via the initialize(...) method.
 * 
 */
public class DBStatus {

  /**
   * Default provider, used when no class name is configured or when creating the configured class
   * fails.
   */
  private static IDBStatus s_instance = new DBStatusByStreamStore();

  static {
    initializeInstance();
  }

  public static IDBStatus instance() {
    return s_instance;
  }

  /**
   * Overrides both the default and any configured class for all later instance() calls.
   */
  public static void initialize(IDBStatus instance) {
    s_instance = instance;
  }

  private static void initializeInstance() {

    try {

      String className = Config.getConfigValue("db_dbstatusproviderclassname");
      if (ValueManager.isEmpty(className) == false) {

        Class c = CCClassResolver.resolveClass(className, ENUMCallerType.APPLICATIONFRAMEWORK);
        // The configured class needs a public no-argument constructor. Any failure here is only
        // logged, and the stream-store default stays in place.
        s_instance = (IDBStatus) c.getConstructor().newInstance();

      }

    } catch (Throwable t) {

      AppLog.L.log(
          AppLog.LL_ERR,
          "Problem during initialization of IDBStatus-implementation; automated update of database might not correctly work",
          t);

    }

  }
}
