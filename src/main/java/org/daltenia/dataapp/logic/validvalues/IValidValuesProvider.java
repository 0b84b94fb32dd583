package org.daltenia.dataapp.logic.validvalues;

import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
 * To be used by beans to provide list of valid values
 *
 */
public interface IValidValuesProvider {

	/**
	 * Implementations are created per call through an accessible no-argument constructor.
	 */
	public ValidValuesBinding getValidValues();

}
