/*
 * Describes one annotation setting as a serializable JAXB bean keyed by a class name and holding a
 * required value. It carries the same kind of class-name mapping and transient entity annotation
 * as the other metadata beans in this package.
 */
package org.daltenia.dataapp.meta.data.entities;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

@XmlRootElement
@doclassmapping(
        metaDataId = "daltenia_dataapp", 
        entityId = "metaDataAnnotation",
        
        dataContextClassName = "org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAnnotation",
        controllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataAnnotationController",
        detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataAnnotationDetail",
        
        listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataAnnotationListController",
        beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataAnnotationBeanGrid"
        )
@doentity(
  isTransient = true,
  table = "TABMetaDataAnnotation",
  tenantColumn = "tenant"
        )
public class DOMetaDataAnnotation implements Serializable {

    /**
     * The key is a class name checked with the pattern that allows dots and square brackets, so
     * "java.lang.String[]" passes. It is declared mandatory with a 100-character limit.
     */
    public static final String P_className = "className"; @doproperty(key=true) @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.\\[\\]]+", mandatory=true, convertEmptyToNull=true) public String getClassName() {return m_className;} public void setClassName(String value) {m_className=value;} String m_className;     
    /**
     * The value is declared mandatory with a 100-character limit but has no pattern, so any
     * characters are allowed.
     */
    public static final String P_value = "value"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, mandatory=true) public String getValue() {return m_value;} public void setValue(String value) {m_value=value;} String m_value; 
    
}
