/*
 * Binds distinct TABMetaDataDataType rows to the DOMetaDataDataType properties plus one extra
 * className_text value. The subquery always supplies that column as NULL.
 */
package org.daltenia.dataapp.meta.data.entities;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;

@doentity(tenantColumn = "tenant", table = "(SELECT DISTINCT tab.*,NULL as className_text FROM TABMetaDataDataType tab ) as t", isTransient = true)
public class VIMetaDataDataType extends DOMetaDataDataType {

    /**
     * The subquery's NULL as className_text gives this value no content from the table, so a
     * non-null value comes only through setClassName_text.
     */
    String m_className_text;

    @doproperty
    public String getClassName_text() {
        return m_className_text;
    }

    public void setClassName_text(String data) {
        this.m_className_text = data;
    }

}
