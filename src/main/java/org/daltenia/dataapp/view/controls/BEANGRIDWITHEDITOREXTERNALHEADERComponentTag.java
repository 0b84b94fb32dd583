/*
 * Pane tag whose exit id defaults to EXTERNAL_HEADER when the page leaves it unset.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.impl.PANEComponentTag;

public class BEANGRIDWITHEDITOREXTERNALHEADERComponentTag extends PANEComponentTag  {

	
	protected void presetDefaults() {
		// The base defaults are applied first, and then the exit id is set only if it is still
		// null.
		super.presetDefaults();
		
		presetPropertyIfNull(ATT_exitid,		"EXTERNAL_HEADER" 		);
	}
	
}
