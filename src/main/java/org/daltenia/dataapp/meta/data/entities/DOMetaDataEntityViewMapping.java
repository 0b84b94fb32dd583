/*
 * Describes one mapping inside an entity view as a serializable bean, pairing a property id with a
 * free-text reference, each in a field behind a getter and setter. Annotations bind the bean to
 * its own table, tenant column, controller and UI classes, and JAXB writes both getters as XML
 * attributes.
 */
package org.daltenia.dataapp.meta.data.entities;

import java.io.Serializable;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

@XmlRootElement
@doentity(
	isTransient=true,
	table="TABMetaDataEntityViewMapping",
	tenantColumn="tenant"
)
@doclassmapping(metaDataId="daltenia_dataapp", entityId="metaDataEntityViewMapping", dataContextClassName="org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityViewMapping", controllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewMappingController", detailUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewMappingDetail", listControllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewMappingListController", beanGridUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewMappingBeanGrid")
public class DOMetaDataEntityViewMapping 

	implements Serializable { 
	
	public static final String P_propertyId = "propertyId";
	
	String m_propertyId;
	
	public static final String P_reference = "reference";
	
	String m_reference;
	
	/**
	 * This is the key and is mandatory. It needs exactly one lowercase letter first, then letters,
	 * digits or underscores, so name1 passes and Name fails. Empty input is flagged to become
	 * null.
	 */
	@doproperty(key=true)
	@dovalidationinfo(charMaxLength=100, regex="[a-z]{1}[a-zA-Z0-9_]*", mandatory=true, convertEmptyToNull=true)
	@XmlAttribute
	public String getPropertyId() {
		return m_propertyId;
	}

	public void setPropertyId( String value ) {
		m_propertyId = value;
	}

	
	/**
	 * Only a 500-character limit applies here, with no pattern and no mandatory flag.
	 */
	@doproperty()
	@dovalidationinfo(charMaxLength=500)
	@XmlAttribute
	public String getReference() {
		return m_reference;
	}

	public void setReference( String value ) {
		m_reference = value;
	}

	
	
	
}
