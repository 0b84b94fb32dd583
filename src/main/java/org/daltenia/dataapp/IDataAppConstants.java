/*
 * Holds one maximum CLOB length and the string keys of the data app configuration entries.
 */
package org.daltenia.dataapp;

public interface IDataAppConstants {

  public static final int CLOB_MAXLENGTH = 1000000;

  /**
   * Each key string equals its constant name without the CONFIG_ prefix.
   */
  public static final String CONFIG_dataapp_metadataid = "dataapp_metadataid";

  public static final String CONFIG_dataapp_numberrangeclassname = "dataapp_numberrangeclassname";

  public static final String CONFIG_dataapp_changelogwriterclassname = "dataapp_changelogwriterclassname";
  
  public static final String CONFIG_dataapp_authorizationmanagerclassname = "dataapp_authorizationmanagerclassname";
}
