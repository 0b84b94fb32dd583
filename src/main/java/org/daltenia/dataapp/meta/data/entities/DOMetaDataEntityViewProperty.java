/*
 * Describes one property of an entity view as a serializable bean, pairing the property id with an
 * optional id used inside the view. Annotations bind the bean to its own table, tenant column,
 * controller and UI classes, and JAXB writes both getters as XML attributes.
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
	table="TABMetaDataEntityViewProperty",
	tenantColumn="tenant"
)
@doclassmapping(metaDataId="daltenia_dataapp", entityId="metaDataEntityViewProperty", dataContextClassName="org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityViewProperty", controllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewPropertyController", detailUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewPropertyDetail", listControllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewPropertyListController", beanGridUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewPropertyBeanGrid")
public class DOMetaDataEntityViewProperty 

	implements Serializable { 
	
	public static final String P_id = "id";
	
	String m_id;
	
	public static final String P_idInView = "idInView";
	
	String m_idInView;
	
	/**
	 * This is the key and is mandatory, limited to 100 characters. The pattern needs a lowercase
	 * first letter, so amount passes and Amount fails.
	 */
	@doproperty(key=true)
	@dovalidationinfo(charMaxLength=100, regex="[a-z]{1}[a-zA-Z0-9_]*", mandatory=true, convertEmptyToNull=true)
	@XmlAttribute
	public String getId() {
		return m_id;
	}

	public void setId( String value ) {
		m_id = value;
	}

	/**
	 * It uses the same pattern and length limit as id but is not mandatory, and empty input is
	 * flagged to become null.
	 */
	@doproperty()
	@dovalidationinfo(charMaxLength=100, regex="[a-z]{1}[a-zA-Z0-9_]*", convertEmptyToNull=true)
	@XmlAttribute
	public String getIdInView() {
		return m_idInView;
	}

	public void setIdInView( String value ) {
		m_idInView = value;
	}

	

	
	
	
}
