package org.daltenia.dataapp.logic.test.junit;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.List;

/**
 * Representation of an Object (data object) in a test declaration
 */
@XmlRootElement(name = "object")
public class XMLObject
{
	private String m_keyProperty;

	private List<XMLProperty> m_properties;

	private String m_doClass;

	private String m_dcClass;

	private String m_controllerClass;

	/**
	 * No-argument constructor required for JAXB unmarshalling.
	 */
	public XMLObject()
	{
	};

	public XMLObject(String keyProperty, List<XMLProperty> properties, String doClass, String dcClass, String controllerClass)
	{

		m_keyProperty = keyProperty;
		m_properties = properties;
		m_doClass = doClass;
		m_dcClass = dcClass;
		m_controllerClass = controllerClass;
	}

	@XmlAttribute(name = "keyproperty")
	public String getKeyProperty()
	{
		return m_keyProperty;
	}

	public void setKeyProperty(String keyProperty)
	{
		m_keyProperty = keyProperty;
	}

	@XmlElement(name = "property")
	public List<XMLProperty> getProperties()
	{
		return m_properties;
	}

	public void setProperties(List<XMLProperty> properties)
	{
		m_properties = properties;
	}

	@XmlAttribute(name = "doclass")
	public String getDoClass()
	{
		return m_doClass;
	}

	public void setDoClass(String doClass)
	{
		m_doClass = doClass;
	}

	@XmlAttribute(name = "dcclass")
	public String getDcClass()
	{
		return m_dcClass;
	}

	public void setDcClass(String dcClass)
	{
		m_dcClass = dcClass;
	}

	/**
	 * The controller class is read from the docontroller attribute, whose name does not match the
	 * property.
	 */
	@XmlAttribute(name = "docontroller")
	public String getControllerClass()
	{
		return m_controllerClass;
	}

	public void setControllerClass(String controllerClass)
	{
		m_controllerClass = controllerClass;
	}

	/**
	 * Searches through the in m_properties found XMLProperty elements for the element with the same value as m_keyProperty contains.
	 * 
	 * @return XMLProperty if name is equals the value of keyProperty otherwise returns null
	 */
	public XMLProperty getKeyPropertyFromList()
	{
		// Needs properties set and every property name non-null. When names repeat, the first
		// match wins. A null keyproperty never matches and gives null.
		for (XMLProperty property : m_properties)
		{
			if (property.getName().equals(m_keyProperty))
			{
				return property;
			}
		}
		return null;
	}

}
