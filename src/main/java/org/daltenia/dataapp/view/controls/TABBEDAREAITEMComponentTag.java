/*
 * Tag class that only overrides getPageBeanClassName, returning the fully qualified name of
 * TabbedAreaItem.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanWrapper;

public class TABBEDAREAITEMComponentTag extends BaseComponentTagPageBeanWrapper {
	@Override
	protected String getPageBeanClassName() {
		return TabbedAreaItem.class.getName(); 
	}
}
