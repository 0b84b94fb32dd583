/*
 * Reference between properties in the meta data, extended with the columns that make up the
 * reference.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlElement;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;

public class BCIPropertyReference extends DOMetaDataPropertyReference {

	List<BCIPropertyReferenceColumn> m_columns = new ArrayList();

	/**
	 * Each repeated "column" element becomes one list entry; without any, the list stays empty.
	 */
	@XmlElement(name = "column")
	public List<BCIPropertyReferenceColumn> getColumns() {
		return m_columns;
	}

	public void setColumns(List<BCIPropertyReferenceColumn> columns) {
		m_columns = columns;
	}

}
