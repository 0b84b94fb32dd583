/*
 * Binds distinct TABMetaDataEmbeddedEntity rows to the inherited properties plus type_text. The
 * subquery supplies that column only as NULL.
 */
package org.daltenia.dataapp.meta.data.entities;

import org.daltenia.ccee.db.dofw.annotations.doentity;
import org.daltenia.ccee.db.dofw.annotations.doproperty;

@doentity(tenantColumn = "tenant", table = "(SELECT DISTINCT tab.*,NULL as type_text FROM TABMetaDataEmbeddedEntity tab ) as t", isTransient = true)
public class VIMetaDataEmbeddedEntity extends DOMetaDataEmbeddedEntity {

    /**
     * This holds null unless setType_text stores a value, because the subquery's type_text column
     * is NULL in every row.
     */
    String m_type_text;

    @doproperty
    public String getType_text() {
        return m_type_text;
    }

    public void setType_text(String data) {
        this.m_type_text = data;
    }

}
