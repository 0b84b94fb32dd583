/*
 * Carries the settings of one dccontent element inside a dcgeneration document. JAXB binds each
 * field to an XML attribute through the annotated getter and its setter, so attribute names follow
 * the getter names (isList, dckeyName, withInterfaceGetMethod and so on). Flags whose attribute is
 * absent keep their field defaults.
 */
package org.daltenia.dataapp.tools.datacontext;

import jakarta.xml.bind.annotation.XmlAttribute;

public class GenDCContent {

    String m_entityClassName;
    String m_dataContextClassName;
    String m_dckeyName;

    boolean m_isList;

    String m_homeEntityMapping;
    String m_entitySorting;
    String m_propertyName;

    /**
     * These three flags default to false when their attributes are absent.
     */
    boolean m_abstractRead;
    boolean m_abstractDelete;
    boolean m_createIfNotExists;

    /**
     * Unlike the other flags this one defaults to true, so the withInterfaceGetMethod attribute
     * must be set to false explicitly to switch it off.
     */
    boolean m_withInterfaceGetMethod = true;

    @XmlAttribute
    public String getEntityClassName() {
        return m_entityClassName;
    }

    public void setEntityClassName(String entityClassName) {
        this.m_entityClassName = entityClassName;
    }

    @XmlAttribute
    public String getDataContextClassName() {
        return m_dataContextClassName;
    }

    public void setDataContextClassName(String dataContextClassName) {
        this.m_dataContextClassName = dataContextClassName;
    }

    /**
     * Because the getter is named getIsList and not isList, JAXB derives the property and
     * attribute name isList from this getter and setter pair.
     */
    @XmlAttribute
    public boolean getIsList() {
        return m_isList;
    }

    public void setIsList(boolean m_IsList) {
        this.m_isList = m_IsList;
    }

    @XmlAttribute
    public String getHomeEntityMapping() {
        return m_homeEntityMapping;
    }

    public void setHomeEntityMapping(String m_HomeEntityMapping) {
        this.m_homeEntityMapping = m_HomeEntityMapping;
    }

    @XmlAttribute
    public String getEntitySorting() {
        return m_entitySorting;
    }

    public void setEntitySorting(String m_EntitySorting) {
        this.m_entitySorting = m_EntitySorting;
    }

    @XmlAttribute
    public String getPropertyName() {
        return m_propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.m_propertyName = propertyName;
    }

    @XmlAttribute
    public boolean getAbstractRead() {
        return m_abstractRead;
    }

    public void setAbstractRead(boolean m_AbstractRead) {
        this.m_abstractRead = m_AbstractRead;
    }

    @XmlAttribute
    public boolean getAbstractDelete() {
        return m_abstractDelete;
    }

    public void setAbstractDelete(boolean m_AbstractDelete) {
        this.m_abstractDelete = m_AbstractDelete;
    }

    @XmlAttribute
    public boolean getCreateIfNotExists() {
        return m_createIfNotExists;
    }

    public void setCreateIfNotExists(boolean m_CreateIfNotExists) {
        this.m_createIfNotExists = m_CreateIfNotExists;
    }

    /**
     * The attribute is named dckeyName, with a lower-case k, following this getter's name.
     */
    @XmlAttribute
    public String getDckeyName() {
        return m_dckeyName;
    }

    public void setDckeyName(String dckeyName) {
        this.m_dckeyName = dckeyName;
    }

    @XmlAttribute
    public boolean getWithInterfaceGetMethod() {
        return m_withInterfaceGetMethod;
    }

    public void setWithInterfaceGetMethod(boolean m_WithInterfaceGetMethod) {
        this.m_withInterfaceGetMethod = m_WithInterfaceGetMethod;
    }

}
