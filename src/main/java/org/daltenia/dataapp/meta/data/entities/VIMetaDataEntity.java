/*
 * Binds distinct TABMetaDataEntity rows to the DOMetaDataEntity properties and adds two flat
 * groups of values, prefixed properties_ and embeddedEntities_. Each value is a field with a
 * @doproperty getter and a plain setter, and there is no logic or state shared between them. The
 * wrapper types (String, Boolean, enum) default to null, while the primitive boolean fields
 * default to false and cannot be null.
 */
package org.daltenia.dataapp.meta.data.entities;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;

/**
 * This subquery selects every column of TABMetaDataEntity with DISTINCT, so fully identical rows
 * appear once under the alias t. Tenant filtering is keyed on the tenant column, and isTransient
 * is true.
 */
@doentity(tenantColumn = "tenant", table = "(SELECT DISTINCT tab.* FROM TABMetaDataEntity tab ) as t", isTransient = true)
public class VIMetaDataEntity extends DOMetaDataEntity {

    /**
     * This starts the properties_ group. Most of its flags are Boolean and can be null; only
     * m_properties_mandatory is primitive.
     */
    String m_properties_id;

    String m_properties_text;

    String m_properties_dataType;

    /**
     * As a Boolean, this key flag can be true, false or null, and null means it was never set.
     */
    Boolean m_properties_key;

    String m_properties_columnName;

    Boolean m_properties_onlyReadWithSingleReadOperations;

    Boolean m_properties_autoIncrement;

    Boolean m_properties_autoCount;

    /**
     * This is kept separately from the autoIncrement and autoCount flags. Nothing in this class
     * enforces whether they may be combined.
     */
    Boolean m_properties_autoIncrementByNumberRange;

    Boolean m_properties_notNull;

    Boolean m_properties_outputOnly;

    String m_properties_propertyReferenceId;

    /**
     * This is a primitive boolean, so mandatory reads false when unset, and no null state exists.
     */
    boolean m_properties_mandatory;

    /**
     * This starts the embeddedEntities_ group. Its six flags from abstractRead through
     * partOfDbView are primitive booleans defaulting to false.
     */
    String m_embeddedEntities_id;

    String m_embeddedEntities_entity;

    /**
     * This enum field is null until setEmbeddedEntities_type stores a constant.
     */
    ENUMEmbeddedType m_embeddedEntities_type;

    String m_embeddedEntities_homeEntityMapping;

    String m_embeddedEntities_entitySorting;

    String m_embeddedEntities_propertyName;

    /**
     * abstractRead and abstractDelete are independent primitive flags. Setting one leaves the
     * other untouched.
     */
    boolean m_embeddedEntities_abstractRead;

    boolean m_embeddedEntities_abstractDelete;

    boolean m_embeddedEntities_createIfNotExists;

    boolean m_embeddedEntities_withInterfaceGetMethod;

    String m_embeddedEntities_dckeyName;

    /**
     * partOfDbView is a primitive flag. The dbViewMapping string that follows is a separate field
     * and is not cleared or checked when the flag changes.
     */
    boolean m_embeddedEntities_partOfDbView;

    String m_embeddedEntities_dbViewMapping;

    @doproperty
    public String getProperties_id() {
        return m_properties_id;
    }

    public void setProperties_id(String data) {
        this.m_properties_id = data;
    }

    @doproperty
    public String getProperties_text() {
        return m_properties_text;
    }

    public void setProperties_text(String data) {
        this.m_properties_text = data;
    }

    @doproperty
    public String getProperties_dataType() {
        return m_properties_dataType;
    }

    public void setProperties_dataType(String data) {
        this.m_properties_dataType = data;
    }

    @doproperty
    public Boolean getProperties_key() {
        return m_properties_key;
    }

    public void setProperties_key(Boolean data) {
        this.m_properties_key = data;
    }

    @doproperty
    public String getProperties_columnName() {
        return m_properties_columnName;
    }

    public void setProperties_columnName(String data) {
        this.m_properties_columnName = data;
    }

    @doproperty
    public Boolean getProperties_onlyReadWithSingleReadOperations() {
        return m_properties_onlyReadWithSingleReadOperations;
    }

    public void setProperties_onlyReadWithSingleReadOperations(Boolean data) {
        this.m_properties_onlyReadWithSingleReadOperations = data;
    }

    @doproperty
    public Boolean getProperties_autoIncrement() {
        return m_properties_autoIncrement;
    }

    public void setProperties_autoIncrement(Boolean data) {
        this.m_properties_autoIncrement = data;
    }

    @doproperty
    public Boolean getProperties_autoCount() {
        return m_properties_autoCount;
    }

    public void setProperties_autoCount(Boolean data) {
        this.m_properties_autoCount = data;
    }

    @doproperty
    public Boolean getProperties_autoIncrementByNumberRange() {
        return m_properties_autoIncrementByNumberRange;
    }

    public void setProperties_autoIncrementByNumberRange(Boolean data) {
        this.m_properties_autoIncrementByNumberRange = data;
    }

    @doproperty
    public Boolean getProperties_notNull() {
        return m_properties_notNull;
    }

    public void setProperties_notNull(Boolean data) {
        this.m_properties_notNull = data;
    }

    @doproperty
    public Boolean getProperties_outputOnly() {
        return m_properties_outputOnly;
    }

    public void setProperties_outputOnly(Boolean data) {
        this.m_properties_outputOnly = data;
    }

    @doproperty
    public String getProperties_propertyReferenceId() {
        return m_properties_propertyReferenceId;
    }

    public void setProperties_propertyReferenceId(String data) {
        this.m_properties_propertyReferenceId = data;
    }

    @doproperty
    public boolean getProperties_mandatory() {
        return m_properties_mandatory;
    }

    public void setProperties_mandatory(boolean data) {
        this.m_properties_mandatory = data;
    }

    @doproperty
    public String getEmbeddedEntities_id() {
        return m_embeddedEntities_id;
    }

    public void setEmbeddedEntities_id(String data) {
        this.m_embeddedEntities_id = data;
    }

    @doproperty
    public String getEmbeddedEntities_entity() {
        return m_embeddedEntities_entity;
    }

    public void setEmbeddedEntities_entity(String data) {
        this.m_embeddedEntities_entity = data;
    }

    @doproperty
    public ENUMEmbeddedType getEmbeddedEntities_type() {
        return m_embeddedEntities_type;
    }

    public void setEmbeddedEntities_type(ENUMEmbeddedType data) {
        this.m_embeddedEntities_type = data;
    }

    @doproperty
    public String getEmbeddedEntities_homeEntityMapping() {
        return m_embeddedEntities_homeEntityMapping;
    }

    public void setEmbeddedEntities_homeEntityMapping(String data) {
        this.m_embeddedEntities_homeEntityMapping = data;
    }

    @doproperty
    public String getEmbeddedEntities_entitySorting() {
        return m_embeddedEntities_entitySorting;
    }

    public void setEmbeddedEntities_entitySorting(String data) {
        this.m_embeddedEntities_entitySorting = data;
    }

    @doproperty
    public String getEmbeddedEntities_propertyName() {
        return m_embeddedEntities_propertyName;
    }

    public void setEmbeddedEntities_propertyName(String data) {
        this.m_embeddedEntities_propertyName = data;
    }

    @doproperty
    public boolean getEmbeddedEntities_abstractRead() {
        return m_embeddedEntities_abstractRead;
    }

    public void setEmbeddedEntities_abstractRead(boolean data) {
        this.m_embeddedEntities_abstractRead = data;
    }

    @doproperty
    public boolean getEmbeddedEntities_abstractDelete() {
        return m_embeddedEntities_abstractDelete;
    }

    public void setEmbeddedEntities_abstractDelete(boolean data) {
        this.m_embeddedEntities_abstractDelete = data;
    }

    @doproperty
    public boolean getEmbeddedEntities_createIfNotExists() {
        return m_embeddedEntities_createIfNotExists;
    }

    public void setEmbeddedEntities_createIfNotExists(boolean data) {
        this.m_embeddedEntities_createIfNotExists = data;
    }

    @doproperty
    public boolean getEmbeddedEntities_withInterfaceGetMethod() {
        return m_embeddedEntities_withInterfaceGetMethod;
    }

    public void setEmbeddedEntities_withInterfaceGetMethod(boolean data) {
        this.m_embeddedEntities_withInterfaceGetMethod = data;
    }

    @doproperty
    public String getEmbeddedEntities_dckeyName() {
        return m_embeddedEntities_dckeyName;
    }

    public void setEmbeddedEntities_dckeyName(String data) {
        this.m_embeddedEntities_dckeyName = data;
    }

    @doproperty
    public boolean getEmbeddedEntities_partOfDbView() {
        return m_embeddedEntities_partOfDbView;
    }

    public void setEmbeddedEntities_partOfDbView(boolean data) {
        this.m_embeddedEntities_partOfDbView = data;
    }

    @doproperty
    public String getEmbeddedEntities_dbViewMapping() {
        return m_embeddedEntities_dbViewMapping;
    }

    public void setEmbeddedEntities_dbViewMapping(String data) {
        // This is the last setter and, like the others, stores its argument as given, including
        // null.
        this.m_embeddedEntities_dbViewMapping = data;
    }

}
