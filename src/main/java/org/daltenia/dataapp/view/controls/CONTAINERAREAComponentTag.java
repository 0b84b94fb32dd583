/*
 * Tag that binds its component to the ContainerArea page bean class by its qualified name.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanWrapper;

public class CONTAINERAREAComponentTag extends BaseComponentTagPageBeanWrapper {

		
	protected String getPageBeanClassName() {
		return ContainerArea.class.getName();
	}

	
}
