/*
 * Lists the two kinds of action that a chronology item can record.
 */
package org.daltenia.dataapp.view.chronology;

public enum ENUMChronologyAction {
	
	SAVED,
	VIEWED

}
