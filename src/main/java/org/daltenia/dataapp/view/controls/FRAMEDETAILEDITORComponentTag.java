/*
 * Tag that binds the detail editor frame component to the FrameOutestEditor page bean class by
 * name.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.dataapp.view.app.FrameOutestEditor;
import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanWrapper;

public class FRAMEDETAILEDITORComponentTag extends BaseComponentTagPageBeanWrapper {

		
	protected String getPageBeanClassName() {
		return FrameOutestEditor.class.getName();
	}

	
}
