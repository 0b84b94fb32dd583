/*
 * JAXB-bound name and value pair, both read from attributes of a property element. XMLObject holds
 * a list of these and matches its key property against the name.
 */
package org.daltenia.dataapp.logic.test.junit;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

/**
 * Representation of a Property (attribute, field) in a test declaration
 *
 */
@XmlRootElement(name = "property")
public class XMLProperty
{
	private String m_name;

	private String m_value;

	/**
	 * The no-argument constructor lets JAXB create instances before filling them through the
	 * setters.
	 */
	public XMLProperty()
	{
	};

	public XMLProperty(String name, String value)
	{
		m_name = name;
		m_value = value;
	}

	@XmlAttribute(name = "name")
	public String getName()
	{
		return m_name;
	}

	public void setName(String name)
	{
		m_name = name;
	}

	@XmlAttribute(name = "value")
	public String getValue()
	{
		return m_value;
	}

	public void setValue(String value)
	{
		m_value = value;
	}

}
