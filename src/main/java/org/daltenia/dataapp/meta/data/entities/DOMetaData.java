/*
 * Holds the top-level settings of a metadata definition as a serializable bean that JAXB can write
 * as an XML root element, with each property becoming an attribute through its annotated getter.
 * Class-level annotations tie the bean to its data context, controllers and dialogs by class name.
 * They also attach five keyed child bean types from this package, among them authorization types,
 * which in turn attach aspects. Each property line bundles a name constant, getter, setter and
 * field, and its validation info gives length limits, allowed characters and which values are
 * mandatory. Most string settings are package names, name prefixes or suffixes, or base class
 * names.
 */
package org.daltenia.dataapp.meta.data.entities;

import jakarta.xml.bind.annotation.XmlAttribute;
import jakarta.xml.bind.annotation.XmlRootElement;

import java.io.Serializable;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.doclassmapping;
import org.daltenia.dataapp.logic.meta.doembeddedclassmapping;
import org.daltenia.dataapp.logic.meta.doembeddedclassmappings;
import org.daltenia.dataapp.logic.meta.dovalidationinfo;

/**
 * The mapping refers to its data context, controllers and dialogs by fully qualified names held in
 * string literals, which the compiler does not check. Moving or renaming any of those classes
 * means updating the matching string here by hand.
 */
@XmlRootElement
@doclassmapping(
        metaDataId = "daltenia_dataapp", 
        entityId = "metaData",
        
        dataContextClassName = "org.daltenia.dataapp.meta.data.datacontexts.DCMetaData",
        controllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataController",
        detailUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataDetail",
        
        listControllerClassName = "org.daltenia.dataapp.meta.logic.controllers.MetaDataListController",
        beanGridUIClassName = "org.daltenia.dataapp.meta.dialogs.MetaDataBeanGrid"
        )
@doentity(
  isTransient = true,
  table = "TABMetaData",
  tenantColumn = "tenant"
        )
@doembeddedclassmappings({
        // Each embedded mapping pairs a key with a bean class; all five name classes in this
        // package and leave homeEntityMapping empty. The authorizationTypes entry reaches one
        // level deeper, since DOMetaDataAuthorizationType declares its own aspects mapping.
        @doembeddedclassmapping(
          key = "dataTypes", 
          beanClassName = "org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType",
          homeEntityMapping = ""
        ),
        @doembeddedclassmapping(
                key = "entities", 
                beanClassName = "org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity",
                homeEntityMapping = ""
              ),
        @doembeddedclassmapping(
                key = "references", 
                beanClassName = "org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference",
                homeEntityMapping = ""
              ),  
        @doembeddedclassmapping(
                key = "pageBeans", 
                beanClassName = "org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean",
                homeEntityMapping = ""
              ),  
        @doembeddedclassmapping(
                key = "authorizationTypes", 
                beanClassName = "org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType",
                homeEntityMapping = ""
              ),  
        })
public class DOMetaData implements Serializable {

    // Each property line follows one pattern: the P_ constant holds the bean property name formed
    // by the getter and setter (getId and setId give "id"), so renaming a property means changing
    // the constant too. The id is the key property, and its pattern allows only letters, digits
    // and underscores, with at least one character: "my_meta1" passes, while "my-meta" and
    // "my.meta" fail.
    public static final String P_id = "id"; @doproperty(key=true) @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true) public String getId() {return m_id;} public void setId(String value) {m_id=value;} String m_id; 
    // Text and description carry only length limits, 100 and 500 characters, and no character
    // pattern, so any characters pass.
    public static final String P_text = "text"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100) public String getText() {return m_text;} public void setText(String value) {m_text=value;} String m_text; 
    public static final String P_description = "description"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=500) public String getDescription() {return m_description;} public void setDescription(String value) {m_description=value;} String m_description; 
    // A primitive boolean, so an unset value reads as false rather than null, and it carries no
    // validation info.
    public static final String P_isPublic = "isPublic"; @doproperty @XmlAttribute public boolean getIsPublic() {return m_isPublic;} public void setIsPublic(boolean value) {m_isPublic=value;} boolean m_isPublic;
    
    // Package settings use a pattern that adds the dot to letters, digits and underscores, so a
    // dotted name such as "org.example.entities" passes. This one and the controller, view and
    // data context packages are declared mandatory.
    public static final String P_entityClassPackage = "entityClassPackage"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.]+", mandatory=true, convertEmptyToNull=true) public String getEntityClassPackage() {return m_entityClassPackage;} public void setEntityClassPackage(String value) {m_entityClassPackage=value;} String m_entityClassPackage; 
    public static final String P_controllerClassPackage = "controllerClassPackage"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.]+", mandatory=true, convertEmptyToNull=true) public String getControllerClassPackage() {return m_controllerClassPackage;} public void setControllerClassPackage(String value) {m_controllerClassPackage=value;} String m_controllerClassPackage; 
    public static final String P_viewClassPackage = "viewClassPackage"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.]+", mandatory=true, convertEmptyToNull=true) public String getViewClassPackage() {return m_viewClassPackage;} public void setViewClassPackage(String value) {m_viewClassPackage=value;} String m_viewClassPackage; 
    // Prefix, suffix and schema settings use the undotted pattern, so a single name part such as
    // "DO" passes while "my.prefix" fails; none of them is declared mandatory.
    public static final String P_entityClassPrefix = "entityClassPrefix"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true) public String getEntityClassPrefix() {return m_entityClassPrefix;} public void setEntityClassPrefix(String value) {m_entityClassPrefix=value;} String m_entityClassPrefix; 
    public static final String P_entityViewClassPrefix = "entityViewClassPrefix"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true) public String getEntityViewClassPrefix() {return m_entityViewClassPrefix;} public void setEntityViewClassPrefix(String value) {m_entityViewClassPrefix=value;} String m_entityViewClassPrefix; 
    public static final String P_entityTablePrefix = "entityTablePrefix"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true) public String getEntityTablePrefix() {return m_entityTablePrefix;} public void setEntityTablePrefix(String value) {m_entityTablePrefix=value;} String m_entityTablePrefix; 
    // The same undotted pattern means only a bare schema name fits here, not one qualified with a
    // dot.
    public static final String P_entityTableSchema = "entityTableSchema"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true) public String getEntityTableSchema() {return m_entityTableSchema;} public void setEntityTableSchema(String value) {m_entityTableSchema=value;} String m_entityTableSchema; 
    
    // This is the fourth mandatory package setting; the data context prefix and generated suffix
    // on the next lines stay optional.
    public static final String P_dataContextClassPackage = "dataContextClassPackage"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.]+", mandatory=true, convertEmptyToNull=true) public String getDataContextClassPackage() {return m_dataContextClassPackage;} public void setDataContextClassPackage(String value) {m_dataContextClassPackage=value;} String m_dataContextClassPackage; 
    public static final String P_dataContextClassPrefix = "dataContextClassPrefix"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true) public String getDataContextClassPrefix() {return m_dataContextClassPrefix;} public void setDataContextClassPrefix(String value) {m_dataContextClassPrefix=value;} String m_dataContextClassPrefix; 
    public static final String P_dataContextClassGeneratedSuffix = "dataContextClassGeneratedSuffix"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true) public String getDataContextClassGeneratedSuffix() {return m_dataContextClassGeneratedSuffix;} public void setDataContextClassGeneratedSuffix(String value) {m_dataContextClassGeneratedSuffix=value;} String m_dataContextClassGeneratedSuffix; 
    
    public static final String P_viewClassSuffix = "viewClassSuffix"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true) public String getViewClassSuffix() {return m_viewClassSuffix;} public void setViewClassSuffix(String value) {m_viewClassSuffix=value;} String m_viewClassSuffix; 
    
    // Base class names also accept square brackets, because the Java string "[a-zA-Z0-9_.\\[\\]]+"
    // reaches the regex engine as a character class with escaped brackets. So "org.example.Base"
    // and "Name[]" both pass, while a generic form such as "List<String>" fails. The six base
    // class settings below use the same pattern.
    public static final String P_dataContextBaseClassName = "dataContextBaseClassName"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.\\[\\]]+", convertEmptyToNull=true) public String getDataContextBaseClassName() {return m_dataContextBaseClassName;} public void setDataContextBaseClassName(String value) {m_dataContextBaseClassName=value;} String m_dataContextBaseClassName; 
    public static final String P_controllerBaseClassName = "controllerBaseClassName"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.\\[\\]]+", convertEmptyToNull=true) public String getControllerBaseClassName() {return m_controllerBaseClassName;} public void setControllerBaseClassName(String value) {m_controllerBaseClassName=value;} String m_controllerBaseClassName; 
    public static final String P_listControllerBaseClassName = "listControllerBaseClassName"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.\\[\\]]+", convertEmptyToNull=true) public String getListControllerBaseClassName() {return m_listControllerBaseClassName;} public void setListControllerBaseClassName(String value) {m_listControllerBaseClassName=value;} String m_listControllerBaseClassName; 
    public static final String P_listUIBaseClassName = "listUIBaseClassName"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.\\[\\]]+", convertEmptyToNull=true) public String getListUIBaseClassName() {return m_listUIBaseClassName;} public void setListUIBaseClassName(String value) {m_listUIBaseClassName=value;} String m_listUIBaseClassName; 
    public static final String P_listOneCellUIBaseClassName = "listOneCellUIBaseClassName"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.\\[\\]]+", convertEmptyToNull=true) public String getListOneCellUIBaseClassName() {return m_listOneCellUIBaseClassName;} public void setListOneCellUIBaseClassName(String value) {m_listOneCellUIBaseClassName=value;} String m_listOneCellUIBaseClassName; 
    public static final String P_detailUIBaseClassName = "detailUIBaseClassName"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.\\[\\]]+", convertEmptyToNull=true) public String getDetailUIBaseClassName() {return m_detailUIBaseClassName;} public void setDetailUIBaseClassName(String value) {m_detailUIBaseClassName=value;} String m_detailUIBaseClassName; 
    public static final String P_beanGridUIBaseClassName = "beanGridUIBaseClassName"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.\\[\\]]+", convertEmptyToNull=true) public String getBeanGridUIBaseClassName() {return m_beanGridUIBaseClassName;} public void setBeanGridUIBaseClassName(String value) {m_beanGridUIBaseClassName=value;} String m_beanGridUIBaseClassName; 
    
    // The setter and field spell the type as java.lang.String, the same type as the getter's
    // String. The undotted pattern means only a bare column name fits.
    public static final String P_tenantColumn = "tenantColumn"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_]+", convertEmptyToNull=true) public String getTenantColumn() {return m_tenantColumn;} public void setTenantColumn(java.lang.String value) {m_tenantColumn=value;} java.lang.String m_tenantColumn;
    // A Boolean wrapper rather than a primitive, so null stays distinct from false, and callers
    // that unbox it must first handle the unset case or get a NullPointerException.
    public static final String P_tenantIsNumeric = "tenantIsNumeric"; @doproperty @XmlAttribute public Boolean getTenantIsNumeric() {return m_tenantIsNumeric;} public void setTenantIsNumeric(Boolean value) {m_tenantIsNumeric=value;} Boolean m_tenantIsNumeric;
    
    // Unlike the other package settings, this one is not declared mandatory, though it uses the
    // same dotted pattern.
    public static final String P_authorityRequestClassPackage = "authorityRequestClassPackage"; @doproperty @XmlAttribute @dovalidationinfo(charMaxLength=100, regex="[a-zA-Z0-9_.]+", convertEmptyToNull=true) public String getAuthorityRequestClassPackage() {return m_authorityRequestClassPackage;} public void setAuthorityRequestClassPackage(String value) {m_authorityRequestClassPackage=value;} String m_authorityRequestClassPackage; 
    
}
