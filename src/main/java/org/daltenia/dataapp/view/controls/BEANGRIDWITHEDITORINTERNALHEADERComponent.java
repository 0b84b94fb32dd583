/*
 * Pane component that reports "pane" as its client tag name.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.impl.PANEComponent;

public class BEANGRIDWITHEDITORINTERNALHEADERComponent extends PANEComponent {

	public String getClientTagName() {
		return "pane";
	}
}
