/*
 * Binds TABMetaData rows to a bean that inherits the DOMetaData properties and adds three flat
 * groups of values, prefixed dataTypes_, entities_ and references_. Each value is a
 * package-private field exposed through a getter marked @doproperty and a matching unannotated
 * setter. The class holds no logic and no shared state. Calls may come in any order, and a getter
 * returns whatever its setter last stored.
 */
package org.daltenia.dataapp.meta.data.entities;

import org.daltenia.ccee.db.dofw.annotations.ENUMTrim;
import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;
import org.daltenia.dataapp.logic.meta.ENUMNumericValueRange;

/**
 * The table attribute is a derived-table subquery, not a plain table name. SELECT DISTINCT over
 * every column of TABMetaData collapses rows whose columns are all equal, so two identical rows
 * come back as one, and the alias t names the result. tenantColumn names tenant as the column that
 * carries the tenant, and isTransient is set to true.
 */
@doentity(tenantColumn = "tenant", table = "(SELECT DISTINCT tab.* FROM TABMetaData tab ) as t", isTransient = true)
public class VIMetaData extends DOMetaData {

    /**
     * This starts the dataTypes_ group. Its String, Integer, Boolean and enum fields start as
     * null, so each getter returns null until its setter has run.
     */
    String m_dataTypes_id;

    /**
     * This is a primitive boolean, unlike the Boolean fields around it. It starts as false and can
     * never hold null, so a value never set and an explicit false look the same to callers.
     */
    boolean m_dataTypes_isPublic;

    String m_dataTypes_text;

    String m_dataTypes_className;

    /**
     * This enum-typed field can be null when no trim mode has been set.
     */
    ENUMTrim m_dataTypes_trim;

    /**
     * Precision and scale use Integer rather than int, so null can stand for no value instead of a
     * misleading 0.
     */
    Integer m_dataTypes_numericPrecision;

    Integer m_dataTypes_numericScale;

    Boolean m_dataTypes_isNumericId;

    /**
     * This is a second enum-typed field and stays null until its setter is called.
     */
    ENUMNumericValueRange m_dataTypes_numericValueRange;

    Integer m_dataTypes_charMaxLength;

    /**
     * As a Boolean wrapper this field has three states: true, false and null.
     */
    Boolean m_dataTypes_string2bytes64;

    String m_dataTypes_regex;

    Boolean m_dataTypes_convertEmptyToNull;

    /**
     * This starts the entities_ group, which follows the same pattern. Only m_entities_isPublic is
     * a primitive boolean; the other flags are Boolean and may be null.
     */
    String m_entities_id;

    boolean m_entities_isPublic;

    String m_entities_text;

    String m_entities_description;

    String m_entities_schema;

    Boolean m_entities_crossTenant;

    Boolean m_entities_buffered;

    String m_entities_deletedProperty;

    Boolean m_entities_isView;

    Boolean m_entities_traceActive;

    String m_entities_tenantColumn;

    Boolean m_entities_tenantIsNumeric;

    Boolean m_entities_isTransient;

    /**
     * This starts the references_ group. m_references_isPublic and
     * m_references_relevantForValidation are primitive booleans defaulting to false, while the
     * popup sizes are nullable Integers.
     */
    String m_references_id;

    boolean m_references_isPublic;

    String m_references_text;

    String m_references_refEntity;

    String m_references_refIdColumn;

    String m_references_refTextColumn;

    String m_references_colVals;

    String m_references_orderBy;

    boolean m_references_relevantForValidation;

    String m_references_vvResourcePath;

    /**
     * Both popup dimensions are Integer, so an unset width or height reads as null, not 0.
     */
    Integer m_references_popupWidth;

    Integer m_references_popupHeight;

    @doproperty
    public String getDataTypes_id() {
        return m_dataTypes_id;
    }

    public void setDataTypes_id(String data) {
        this.m_dataTypes_id = data;
    }

    @doproperty
    public boolean getDataTypes_isPublic() {
        return m_dataTypes_isPublic;
    }

    public void setDataTypes_isPublic(boolean data) {
        this.m_dataTypes_isPublic = data;
    }

    @doproperty
    public String getDataTypes_text() {
        return m_dataTypes_text;
    }

    public void setDataTypes_text(String data) {
        this.m_dataTypes_text = data;
    }

    @doproperty
    public String getDataTypes_className() {
        return m_dataTypes_className;
    }

    public void setDataTypes_className(String data) {
        this.m_dataTypes_className = data;
    }

    @doproperty
    public ENUMTrim getDataTypes_trim() {
        return m_dataTypes_trim;
    }

    public void setDataTypes_trim(ENUMTrim data) {
        this.m_dataTypes_trim = data;
    }

    @doproperty
    public Integer getDataTypes_numericPrecision() {
        return m_dataTypes_numericPrecision;
    }

    public void setDataTypes_numericPrecision(Integer data) {
        this.m_dataTypes_numericPrecision = data;
    }

    @doproperty
    public Integer getDataTypes_numericScale() {
        return m_dataTypes_numericScale;
    }

    public void setDataTypes_numericScale(Integer data) {
        this.m_dataTypes_numericScale = data;
    }

    @doproperty
    public Boolean getDataTypes_isNumericId() {
        return m_dataTypes_isNumericId;
    }

    public void setDataTypes_isNumericId(Boolean data) {
        this.m_dataTypes_isNumericId = data;
    }

    @doproperty
    public ENUMNumericValueRange getDataTypes_numericValueRange() {
        return m_dataTypes_numericValueRange;
    }

    public void setDataTypes_numericValueRange(ENUMNumericValueRange data) {
        this.m_dataTypes_numericValueRange = data;
    }

    @doproperty
    public Integer getDataTypes_charMaxLength() {
        return m_dataTypes_charMaxLength;
    }

    public void setDataTypes_charMaxLength(Integer data) {
        this.m_dataTypes_charMaxLength = data;
    }

    @doproperty
    public Boolean getDataTypes_string2bytes64() {
        return m_dataTypes_string2bytes64;
    }

    public void setDataTypes_string2bytes64(Boolean data) {
        this.m_dataTypes_string2bytes64 = data;
    }

    @doproperty
    public String getDataTypes_regex() {
        return m_dataTypes_regex;
    }

    public void setDataTypes_regex(String data) {
        this.m_dataTypes_regex = data;
    }

    @doproperty
    public Boolean getDataTypes_convertEmptyToNull() {
        return m_dataTypes_convertEmptyToNull;
    }

    public void setDataTypes_convertEmptyToNull(Boolean data) {
        this.m_dataTypes_convertEmptyToNull = data;
    }

    @doproperty
    public String getEntities_id() {
        return m_entities_id;
    }

    public void setEntities_id(String data) {
        this.m_entities_id = data;
    }

    @doproperty
    public boolean getEntities_isPublic() {
        return m_entities_isPublic;
    }

    public void setEntities_isPublic(boolean data) {
        this.m_entities_isPublic = data;
    }

    @doproperty
    public String getEntities_text() {
        return m_entities_text;
    }

    public void setEntities_text(String data) {
        this.m_entities_text = data;
    }

    @doproperty
    public String getEntities_description() {
        return m_entities_description;
    }

    public void setEntities_description(String data) {
        this.m_entities_description = data;
    }

    @doproperty
    public String getEntities_schema() {
        return m_entities_schema;
    }

    public void setEntities_schema(String data) {
        this.m_entities_schema = data;
    }

    @doproperty
    public Boolean getEntities_crossTenant() {
        return m_entities_crossTenant;
    }

    public void setEntities_crossTenant(Boolean data) {
        this.m_entities_crossTenant = data;
    }

    @doproperty
    public Boolean getEntities_buffered() {
        return m_entities_buffered;
    }

    public void setEntities_buffered(Boolean data) {
        this.m_entities_buffered = data;
    }

    @doproperty
    public String getEntities_deletedProperty() {
        return m_entities_deletedProperty;
    }

    public void setEntities_deletedProperty(String data) {
        this.m_entities_deletedProperty = data;
    }

    @doproperty
    public Boolean getEntities_isView() {
        return m_entities_isView;
    }

    public void setEntities_isView(Boolean data) {
        this.m_entities_isView = data;
    }

    @doproperty
    public Boolean getEntities_traceActive() {
        return m_entities_traceActive;
    }

    public void setEntities_traceActive(Boolean data) {
        this.m_entities_traceActive = data;
    }

    @doproperty
    public String getEntities_tenantColumn() {
        return m_entities_tenantColumn;
    }

    public void setEntities_tenantColumn(String data) {
        this.m_entities_tenantColumn = data;
    }

    @doproperty
    public Boolean getEntities_tenantIsNumeric() {
        return m_entities_tenantIsNumeric;
    }

    public void setEntities_tenantIsNumeric(Boolean data) {
        this.m_entities_tenantIsNumeric = data;
    }

    @doproperty
    public Boolean getEntities_isTransient() {
        return m_entities_isTransient;
    }

    public void setEntities_isTransient(Boolean data) {
        this.m_entities_isTransient = data;
    }

    @doproperty
    public String getReferences_id() {
        return m_references_id;
    }

    public void setReferences_id(String data) {
        this.m_references_id = data;
    }

    @doproperty
    public boolean getReferences_isPublic() {
        return m_references_isPublic;
    }

    public void setReferences_isPublic(boolean data) {
        this.m_references_isPublic = data;
    }

    @doproperty
    public String getReferences_text() {
        return m_references_text;
    }

    public void setReferences_text(String data) {
        this.m_references_text = data;
    }

    @doproperty
    public String getReferences_refEntity() {
        return m_references_refEntity;
    }

    public void setReferences_refEntity(String data) {
        this.m_references_refEntity = data;
    }

    @doproperty
    public String getReferences_refIdColumn() {
        return m_references_refIdColumn;
    }

    public void setReferences_refIdColumn(String data) {
        this.m_references_refIdColumn = data;
    }

    @doproperty
    public String getReferences_refTextColumn() {
        return m_references_refTextColumn;
    }

    public void setReferences_refTextColumn(String data) {
        this.m_references_refTextColumn = data;
    }

    @doproperty
    public String getReferences_colVals() {
        return m_references_colVals;
    }

    public void setReferences_colVals(String data) {
        this.m_references_colVals = data;
    }

    @doproperty
    public String getReferences_orderBy() {
        return m_references_orderBy;
    }

    public void setReferences_orderBy(String data) {
        this.m_references_orderBy = data;
    }

    @doproperty
    public boolean getReferences_relevantForValidation() {
        return m_references_relevantForValidation;
    }

    public void setReferences_relevantForValidation(boolean data) {
        this.m_references_relevantForValidation = data;
    }

    @doproperty
    public String getReferences_vvResourcePath() {
        return m_references_vvResourcePath;
    }

    public void setReferences_vvResourcePath(String data) {
        this.m_references_vvResourcePath = data;
    }

    @doproperty
    public Integer getReferences_popupWidth() {
        return m_references_popupWidth;
    }

    public void setReferences_popupWidth(Integer data) {
        this.m_references_popupWidth = data;
    }

    @doproperty
    public Integer getReferences_popupHeight() {
        return m_references_popupHeight;
    }

    /**
     * This is the last accessor pair. No setter checks or converts its argument; each one simply
     * stores it, null included.
     */
    public void setReferences_popupHeight(Integer data) {
        this.m_references_popupHeight = data;
    }

}
