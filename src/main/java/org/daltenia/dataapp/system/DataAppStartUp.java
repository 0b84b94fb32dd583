/*
 * Runs at server start-up: finds the metadata id of the current runtime and updates the database
 * for it through BCIUpdateDatabase, logging the start, the id and the end. Any Throwable is logged
 * as an error and swallowed, so a failed update does not stop start-up.
 */
package org.daltenia.dataapp.system;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.BCIUpdateDatabase;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.jsfserver.util.IStartUp;

public class DataAppStartUp implements IStartUp
{
    @Override
    public void startUp()
    {
        try
        {
            AppLog.L.log(AppLog.LL_INF, "DataAppStartup - begin");
            
            String myMetaDataId = BCIRuntime.findRuntimeMetaDataId();
            
            AppLog.L.log(AppLog.LL_INF, "DataAppStartup - meta data id = " + myMetaDataId);
            
            BCIUpdateDatabase.instance().updateDataBase(myMetaDataId);
            
            AppLog.L.log(AppLog.LL_INF, "DataAppStartup - end");
        }
        catch (Throwable t)
        {
            AppLog.L.log(AppLog.LL_ERR, "DataAppStartup - error: " + t.getMessage(), t);
        }
    }

}
