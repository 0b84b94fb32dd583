/*
 * Tag class whose only override names TabbedArea, by its fully qualified class name, as the page
 * bean.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanWrapper;

public class TABBEDAREAComponentTag extends BaseComponentTagPageBeanWrapper {
	@Override
	protected String getPageBeanClassName() {
		return TabbedArea.class.getName(); 
	}
}
