package org.daltenia.dataapp.logic.test.junit;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * Wrapper for a declared read test
 * 
 * Extends abstract base class {@link CrudConfiguration}
 */
@XmlRootElement(name = "read")
public class ReadConfiguration extends CrudConfiguration
{

	/**
	 * No-argument constructor required so JAXB can create the read element. The root name matches
	 * RootConfiguration.
	 */
	public ReadConfiguration()
	{

	};

	public ReadConfiguration(String expectedResult, List<XMLObject> objects)
	{
		super(expectedResult, objects);
	}

}
