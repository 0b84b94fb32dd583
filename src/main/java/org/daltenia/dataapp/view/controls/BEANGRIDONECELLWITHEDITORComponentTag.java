/*
 * Tag that binds its component to the one-cell bean grid editor page bean by giving that class's
 * fully qualified name.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.dataapp.view.app.BeanDataGridOneCellWithEditor;
import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanWrapper;

public class BEANGRIDONECELLWITHEDITORComponentTag extends BaseComponentTagPageBeanWrapper {

		
	protected String getPageBeanClassName() {
		return BeanDataGridOneCellWithEditor.class.getName();
	}

	
}
