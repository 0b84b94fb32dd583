package org.daltenia.dataapp.logic.test.junit;

import java.util.List;

/**
 * Wrapper for a declared delete test
 * 
 * Extends abstract base class {@link CrudConfiguration}
 */
public class DeleteConfiguration extends CrudConfiguration
{

	/**
	 * No-argument constructor required so JAXB can create the delete element.
	 */
	public DeleteConfiguration()
	{

	};

	public DeleteConfiguration(String expectedResult, List<XMLObject> objects)
	{
		super(expectedResult, objects);
	}

}
