/*
 * Tag that binds its component to the bean grid editor page bean by the class's fully qualified
 * name.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanWrapper;

public class BEANGRIDWITHEDITORComponentTag extends BaseComponentTagPageBeanWrapper {

		
	protected String getPageBeanClassName() {
		return BeanDataGridWithEditor.class.getName();
	}

	
}
