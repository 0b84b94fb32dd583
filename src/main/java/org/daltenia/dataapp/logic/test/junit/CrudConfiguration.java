/*
 * Shared JAXB mapping for declared CRUD tests: an expectedResult attribute plus a list of object
 * elements, each bound to an XMLObject.
 */
package org.daltenia.dataapp.logic.test.junit;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;

import java.util.List;

public abstract class CrudConfiguration
{
	private String m_expectedResult;

	private List<XMLObject> m_objects;

	public CrudConfiguration()
	{

	}

	public CrudConfiguration(String expectedResult, List<XMLObject> objects)
	{
		m_expectedResult = expectedResult;
		// The list is stored as passed, so later changes to the caller's list show up here.
		m_objects = objects;
	}

	@XmlAttribute(name = "expectedResult")
	public String getExpectedResult()
	{
		return m_expectedResult;
	}

	public void setExpectedResult(String expectedResult)
	{
		m_expectedResult = expectedResult;
	}

	@XmlElement(name = "object")
	public List<XMLObject> getObjects()
	{
		return m_objects;
	}

	public void setObjects(List<XMLObject> objects)
	{
		m_objects = objects;
	}

}
