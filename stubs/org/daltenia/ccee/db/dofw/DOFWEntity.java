// Stand-in for the persistence layer's entity meta data read from @doentity (real work).
package org.daltenia.ccee.db.dofw;

import org.daltenia.ccee.db.dofw.annotations.doentity;

public class DOFWEntity {

    Class<?> m_entityClass;
    doentity m_annotation;

    DOFWEntity(Class<?> entityClass, doentity annotation) {
        m_entityClass = entityClass;
        m_annotation = annotation;
    }

    /** Table name or sub-select; the simple class name if the annotation names none. */
    public String getTable() {
        return m_annotation.table().length() > 0 ? m_annotation.table() : m_entityClass.getSimpleName();
    }

    /** Null if the annotation names none. */
    public String getSchema() {
        return m_annotation.schema().length() > 0 ? m_annotation.schema() : null;
    }

    /** Null if the entity is cross tenant. */
    public String getTenantColumn() {
        return m_annotation.tenantColumn().length() > 0 ? m_annotation.tenantColumn() : null;
    }

    public boolean isTenantNumeric() {
        return m_annotation.tenantIsNumeric();
    }

    public boolean isTransient() {
        return m_annotation.isTransient();
    }

    public boolean isView() {
        return m_annotation.isView();
    }

    public boolean isSubSelect() {
        return getTable().trim().startsWith("(");
    }
}
