package org.daltenia.dataapp.logic.test.junit;

import java.util.List;

/**
 * Wrapper for a declared update test
 * 
 * Extends abstract base class {@link CrudConfiguration}
 */
public class UpdateConfiguration extends CrudConfiguration{

	/**
	 * No-argument constructor required so JAXB can create the update element.
	 */
	public UpdateConfiguration()
	{
		
	};
	
	public UpdateConfiguration(String expectedResult, List<XMLObject> objects) 
	{		
		super(expectedResult, objects);
	}	
		
}
