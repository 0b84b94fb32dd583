/*
 * Binds distinct TABMetaDataPropertyReference rows to the inherited properties and adds a flat
 * columns_ group of four String values. Each value is a plain field with a @doproperty getter and
 * a setter.
 */
package org.daltenia.dataapp.meta.data.entities;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;

@doentity(tenantColumn = "tenant", table = "(SELECT DISTINCT tab.* FROM TABMetaDataPropertyReference tab ) as t", isTransient = true)
public class VIMetaDataPropertyReference extends DOMetaDataPropertyReference {

    /**
     * All four columns_ fields are Strings, the width included, so no numeric parsing or range
     * check happens here. Each one starts as null.
     */
    String m_columns_property;

    String m_columns_format;

    String m_columns_formatMask;

    String m_columns_width;

    @doproperty
    public String getColumns_property() {
        return m_columns_property;
    }

    public void setColumns_property(String data) {
        this.m_columns_property = data;
    }

    @doproperty
    public String getColumns_format() {
        return m_columns_format;
    }

    public void setColumns_format(String data) {
        this.m_columns_format = data;
    }

    @doproperty
    public String getColumns_formatMask() {
        return m_columns_formatMask;
    }

    public void setColumns_formatMask(String data) {
        this.m_columns_formatMask = data;
    }

    @doproperty
    public String getColumns_width() {
        return m_columns_width;
    }

    public void setColumns_width(String data) {
        this.m_columns_width = data;
    }

}
