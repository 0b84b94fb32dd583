package org.daltenia.dataapp;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.BCIUpdateDatabase;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.override.SetupOverride;
import org.daltenia.jsfserver.util.IStartUp;

/**
 * Startup class
 * 
 */
public class DataApp implements IStartUp {

  static Object SYNCHER = new Object();

  static boolean s_executed = false;

  public void startUp() {
    // Checked outside the lock to skip locking after the first run, and again inside so concurrent
    // callers run the setup only once.
    if (s_executed == false) {
      synchronized (SYNCHER) {
        if (s_executed == false) {
          try {
            AppLog.L.log(AppLog.LL_INF, "DataApp - begin");
            // overrides logic installation
            SetupOverride.instance().setup();

            // updates database based on meta data id in config file
            String myMetaDataId = BCIRuntime.findRuntimeMetaDataId();
            AppLog.L.log(AppLog.LL_INF, "DataApp - meta data id = " + myMetaDataId);
            BCIUpdateDatabase.instance().updateDataBase(myMetaDataId);

            AppLog.L.log(AppLog.LL_INF, "DataApp - end");
            // Set only after success, so the next call tries a failed setup again.
            s_executed = true;
          } catch (Throwable t) {
            AppLog.L.log(AppLog.LL_ERR, "DataAppStartup - error: " + t.getMessage(), t);
          }
        }
      }
    }
  }

}
