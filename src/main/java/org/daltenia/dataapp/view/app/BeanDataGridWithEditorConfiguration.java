/*
 * JAXB-mapped grid configuration under the root element "configuration" that adds a
 * showInternalHeader flag to the inherited Configuration.
 */
package org.daltenia.dataapp.view.app;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.ccaddons.pbc.datagridview2.Configuration;

@XmlRootElement(name = "configuration")
public class BeanDataGridWithEditorConfiguration extends Configuration
{

	/**
	 * Defaults to true, so XML without this element keeps the internal header shown.
	 */
	boolean m_showInternalHeader = true;

	@XmlElement
	public boolean isShowInternalHeader()
	{
		return m_showInternalHeader;
	}

	public void setShowInternalHeader(boolean showInternalHeader)
	{
		m_showInternalHeader = showInternalHeader;
	}

}
