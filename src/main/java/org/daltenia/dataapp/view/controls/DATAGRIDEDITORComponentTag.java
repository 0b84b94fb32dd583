/*
 * Tag that binds its component to the DataGridEditor utility page bean class by its qualified
 * name.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.dataapp.view.app.util.DataGridEditor;
import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanWrapper;

public class DATAGRIDEDITORComponentTag extends BaseComponentTagPageBeanWrapper {

		
	protected String getPageBeanClassName() {
		return DataGridEditor.class.getName();
	}

	
}
