package org.daltenia.dataapp.logic.validvalues;

/**
 * Interface used to read values from bean by name
 *
 */
public interface IValueResolver {

	/**
	 * Used to replace ${...} placeholders in query column values with bean values.
	 */
	public Object getValue(String propertyName);

}
