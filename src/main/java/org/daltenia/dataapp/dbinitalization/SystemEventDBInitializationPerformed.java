package org.daltenia.dataapp.dbinitalization;

/**
 * SystemEvent that is published when a DB initialization was performed.
 */
public class SystemEventDBInitializationPerformed {

}
