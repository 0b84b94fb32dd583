/*
 * Describes one authorization aspect as a serializable JAXB bean with a key id, a required text
 * and an optional dotted reference id. DOMetaDataAuthorizationType lists this class under its
 * aspects key, so aspects sit beneath an authorization type, which in turn sits under the
 * authorizationTypes key of DOMetaData.
 */
package org.daltenia.dataapp.meta.data.entities;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

/**
 * The class mapping below names its data context, controllers and dialogs as string literals, so
 * renaming any of them needs a manual edit here.
 */
@XmlRootElement
@doclassmapping(
        metaDataId = "daltenia_dataapp", 
        entityId = "metaDataAuthorizationAspect",
        
        dataContextClassName = "org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationAspect",
        controllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationAspectController",
        detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationAspectDetail",
        
        listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationAspectListController",
        beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationAspectBeanGrid"
        )
@doentity(
  isTransient = true,
  table = "TABMetaDataAuthorizationAspect",
  tenantColumn = "tenant"
        )
public class DOMetaDataAuthorizationAspect implements Serializable {

    /**
     * Unlike the id in DOMetaData, this key is declared mandatory; it allows only letters, digits
     * and underscores.
     */
    public static final String P_id = "id"; @doproperty(key=true) @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", mandatory=true, convertEmptyToNull=true) public String getId() {return m_id;} public void setId(String value) {m_id=value;} String m_id; 
    public static final String P_text = "text"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, mandatory=true) public String getText() {return m_text;} public void setText(String value) {m_text=value;} String m_text; 
    /**
     * The reference id allows dots, so a value like "group.aspect" passes the pattern, but it is
     * not declared mandatory.
     */
    public static final String P_aspectReferenceId = "aspectReferenceId"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.]+", convertEmptyToNull=true) public String getAspectReferenceId() {return m_aspectReferenceId;} public void setAspectReferenceId(String value) {m_aspectReferenceId=value;} String m_aspectReferenceId; 
    
}
