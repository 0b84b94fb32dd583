/*
 * Authorization type that holds its aspects for XML binding. Each "aspect" element is read into
 * the list through the annotated getter, and the list starts empty.
 */
package org.daltenia.dataapp.logic.beancreation.meta;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;

@XmlRootElement
public class BCIAuthorizationType extends DOMetaDataAuthorizationType {

	List<BCIAuthorizationAspect> m_aspects = new ArrayList();

	@XmlElement(name = "aspect")
	public List<BCIAuthorizationAspect> getAspects() {
		return m_aspects;
	}

	/**
	 * Replaces the list reference itself; later changes to the passed list show here.
	 */
	public void setAspects(List<BCIAuthorizationAspect> aspects) {
		m_aspects = aspects;
	}

}
