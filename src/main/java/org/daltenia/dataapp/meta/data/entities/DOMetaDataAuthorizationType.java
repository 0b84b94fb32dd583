/*
 * Describes one authorization type as a serializable JAXB bean with a required id and text, and
 * attaches DOMetaDataAuthorizationAspect beans under the aspects key. DOMetaData in turn attaches
 * this class under its authorizationTypes key, giving the chain metadata, authorization type,
 * aspect.
 */
package org.daltenia.dataapp.meta.data.entities;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.doembeddedclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

/**
 * The single embedded mapping further down is written directly rather than inside a container
 * annotation; a second mapping can be added in the wrapped doembeddedclassmappings form that
 * DOMetaData uses.
 */
@XmlRootElement
@doclassmapping(
        metaDataId = "daltenia_dataapp", 
        entityId = "metaDataAuthorizationType",
        
        dataContextClassName = "org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationType",
        controllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationTypeController",
        detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationTypeDetail",
        
        listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationTypeListController",
        beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationTypeBeanGrid"
        )
@doentity(
  isTransient = true,
  table = "TABMetaDataAuthorizationType",
  tenantColumn = "tenant"
        )
@doembeddedclassmapping(
        key = "aspects", 
        beanClassName = "org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect",
        homeEntityMapping = ""
      )
public class DOMetaDataAuthorizationType implements Serializable {

    /**
     * The key id is mandatory and limited to letters, digits and underscores, so "read_only"
     * passes and "read-only" fails.
     */
    public static final String P_id = "id"; @doproperty(key=true) @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", mandatory=true, convertEmptyToNull=true) public String getId() {return m_id;} public void setId(String value) {m_id=value;} String m_id; 
    /**
     * Text is declared mandatory and limited to 100 characters, with no character pattern.
     */
    public static final String P_text = "text"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, mandatory=true) public String getText() {return m_text;} public void setText(String value) {m_text=value;} String m_text; 
    
}
