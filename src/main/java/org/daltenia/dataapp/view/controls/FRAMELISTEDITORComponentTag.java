/*
 * Tag that binds the list editor frame component to the FrameListEditor page bean class by name.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.dataapp.view.app.FrameListEditor;
import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanWrapper;

public class FRAMELISTEDITORComponentTag extends BaseComponentTagPageBeanWrapper {

		
	protected String getPageBeanClassName() {
		return FrameListEditor.class.getName();
	}

	
}
