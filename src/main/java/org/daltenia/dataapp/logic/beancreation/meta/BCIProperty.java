/*
 * Property of an entity in the meta data, extended with a list of annotations.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;

@XmlRootElement
public class BCIProperty extends DOMetaDataProperty {

	List<BCIAnnotation> m_annotations = new ArrayList<BCIAnnotation>();

	/**
	 * Each repeated "annotation" element becomes one entry; the list is empty, not null, when none
	 * are given.
	 */
	@XmlElement(name = "annotation")
	public List<BCIAnnotation> getAnnotations() {
		return m_annotations;
	}

	public void setAnnotations(List<BCIAnnotation> annotations) {
		m_annotations = annotations;
	}
}
