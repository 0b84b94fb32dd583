/*
 * Holds one entity view as a serializable bean: an id, a public flag, a text, a description and
 * the id of the entity it shows, each kept in a plain field behind a getter and setter pair. Class
 * annotations tie the bean to a table with a tenant column and to named data context, controller
 * and UI classes. The getter annotations carry key, length and pattern rules, and JAXB writes each
 * annotated getter as an XML attribute.
 */
package org.daltenia.dataapp.meta.data.entities;

import java.io.Serializable;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.doembeddedclassmapping;
import org.daltenia.dataapp.logic.meta.doembeddedclassmappings;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

@XmlRootElement
@doentity(
	isTransient=true,
	table="TABMetaDataEntityView",
	tenantColumn="tenant"
)
@doclassmapping(metaDataId="daltenia_dataapp", entityId="metaDataEntityView", dataContextClassName="org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityView", controllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewController", detailUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewDetail", listControllerClassName="org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityViewListController", beanGridUIClassName="org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewBeanGrid")
@doembeddedclassmappings({
	// The subViews key points back at this same class, so a view can nest views of its own type,
	// while properties and mappings point at the two sibling beans.
	@doembeddedclassmapping(
		key="properties", 
		beanClassName="org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty",
		homeEntityMapping=""
	),
	@doembeddedclassmapping(
		key="mappings", 
		beanClassName="org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping",
		homeEntityMapping=""
	),
	@doembeddedclassmapping(
		key="subViews", 
		beanClassName="org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView",
		homeEntityMapping=""
	)
})
public class DOMetaDataEntityView 

	implements Serializable { 
	
	// Each P_ constant equals the name of the property read by the matching getter, for example
	// P_entityId for getEntityId.
	public static final String P_id = "id";
	
	String m_id;
	
	public static final String P_isPublic = "isPublic";
	
	boolean m_isPublic;
	
	public static final String P_text = "text";
	
	String m_text;
	
	public static final String P_description = "description";
	
	String m_description;
	
	public static final String P_entityId = "entityId";
	
	String m_entityId;
	
	// This is the key property, limited to 100 characters. It must start with a lowercase letter
	// or the literal CC, followed by letters, digits or underscores, so viewA and CCView pass but
	// View fails. It is flagged to convert empty input to null.
	@doproperty(key=true)
	@dovalidationinfo(charMaxLength=100, regex="(?:[a-z]|CC)[a-zA-Z0-9_]*", convertEmptyToNull=true)
	@XmlAttribute
	public String getId() {
		return m_id;
	}

	public void setId( String value ) {
		m_id = value;
	}
	
	@doproperty()
	@XmlAttribute
	public boolean getIsPublic() {
		return m_isPublic;
	}

	public void setIsPublic( boolean value ) {
		m_isPublic = value;
	}
	
	@doproperty()
	@dovalidationinfo(charMaxLength=100)
	@XmlAttribute
	public String getText() {
		return m_text;
	}

	public void setText( String value ) {
		m_text = value;
	}
	
	@doproperty()
	@dovalidationinfo(charMaxLength=500)
	@XmlAttribute
	public String getDescription() {
		return m_description;
	}

	public void setDescription( String value ) {
		m_description = value;
	}
	
	// This is the only mandatory field of the view. Its pattern also allows dots, so a qualified
	// id such as app.customer passes.
	@doproperty()
	@dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.]+", mandatory=true, convertEmptyToNull=true)
	@XmlAttribute
	public String getEntityId() {
		return m_entityId;
	}

	public void setEntityId( String value ) {
		m_entityId = value;
	}
	
	

}
