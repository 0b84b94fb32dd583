/*
 * Pane tag whose exit id defaults to INTERNAL_HEADER when the page leaves it unset.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.impl.PANEComponentTag;

public class BEANGRIDWITHEDITORINTERNALHEADERComponentTag extends PANEComponentTag  {

	
	protected void presetDefaults() {
		// The base defaults are applied first, and then the exit id is set only if it is still
		// null.
		super.presetDefaults();
		
		presetPropertyIfNull(ATT_exitid,		"INTERNAL_HEADER" 		);
	}
	
}
