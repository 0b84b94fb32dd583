package org.daltenia.dataapp.util.dbstatus;

/**
 * This interface contains the contract how the DBStatus gets informed about 
 * the changes on the database.
 *
 */
public interface IDBStatus {

  /**
   * The stream-store implementation returns an empty string when nothing was stored yet.
   */
  public abstract String readLastAppliedSchemaVersionStamp();

  public abstract void updateLastAppliedSchemaVersionStamp(String version);

}
