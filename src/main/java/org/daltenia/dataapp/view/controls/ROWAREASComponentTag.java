/*
 * Tag that binds its component to the RowAreas page bean class by its qualified name.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanWrapper;

public class ROWAREASComponentTag extends BaseComponentTagPageBeanWrapper {

		
	protected String getPageBeanClassName() {
		return RowAreas.class.getName();
	}

	
}
