/*
 * Stores the last applied schema version stamp as UTF-8 text in the cross-tenant StreamStore, at a
 * path built from the BCIUpdateDatabase class name.
 */
package org.daltenia.dataapp.util.dbstatus;

import org.daltenia.dataapp.logic.beancreation.BCIUpdateDatabase;
import org.daltenia.jsfserver.streamstore.StreamStore;

public class DBStatusByStreamStore implements IDBStatus {
  
  static final String STREAMSTORE_PATH_LASTSQLVERSIONINFO = "/ccdataapp/"+BCIUpdateDatabase.class.getName()+"/lastversioninfo.txt";
  
  @Override
  public String readLastAppliedSchemaVersionStamp() {
    String lastVersionInfo = StreamStore.getCrossTenantInstance().readUTF8(STREAMSTORE_PATH_LASTSQLVERSIONINFO, false);
    // A missing entry arrives as null and is turned into an empty string, so callers never receive
    // null.
    if (lastVersionInfo == null) {
      return "";
    }
    return lastVersionInfo;
  }
  
  @Override
  public void updateLastAppliedSchemaVersionStamp(String version) {
    StreamStore.getCrossTenantInstance().writeUTF8(
        STREAMSTORE_PATH_LASTSQLVERSIONINFO, version, false);
  }
}
