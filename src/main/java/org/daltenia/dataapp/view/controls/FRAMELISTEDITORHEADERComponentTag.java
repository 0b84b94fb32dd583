/*
 * Pane tag whose exit id defaults to HEADER after the base defaults, unless one is set.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.impl.PANEComponentTag;

public class FRAMELISTEDITORHEADERComponentTag extends PANEComponentTag  {

	
	protected void presetDefaults() {
		super.presetDefaults();
		
		presetPropertyIfNull(ATT_exitid,		"HEADER" 		);
	}
	
}
