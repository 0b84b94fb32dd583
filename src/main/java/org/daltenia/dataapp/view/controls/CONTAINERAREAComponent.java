/*
 * Page-bean wrapper component whose override of setIncludingROWINCLUDE only hands the value to the
 * base class unchanged.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.BaseComponentPageBeanWrapper;
import org.daltenia.jsfserver.elements.impl.ROWINCLUDEComponent;

public class CONTAINERAREAComponent extends BaseComponentPageBeanWrapper {

	@Override
	public void setIncludingROWINCLUDE(ROWINCLUDEComponent includingROWINCLUDE) {
		super.setIncludingROWINCLUDE(includingROWINCLUDE);
	}

}
