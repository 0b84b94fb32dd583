/*
 * JAXB-bound create test declaration read from a create element; it adds nothing to
 * CrudConfiguration beyond that element name.
 */
package org.daltenia.dataapp.logic.test.junit;

import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

@XmlRootElement(name = "create")
public class CreateConfiguration extends CrudConfiguration
{

	public CreateConfiguration()
	{

	};

	public CreateConfiguration(String expectedResult, List<XMLObject> objects)
	{
		super(expectedResult, objects);
	}

}
