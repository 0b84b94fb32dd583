/*
 * Data context that manages a list of beans of one class rather than a single persisted object. A
 * fresh ListHomeEntity serves as home object, and the beans sit under a key built from the bean
 * class. readContent answers the home key with that entity and the bean key with a DOFWSql query
 * for the bean class. Saving and removing are filtered to bean-class instances, so the home entity
 * is never written or removed through them.
 */
package org.daltenia.dataapp.logic.entities.datacontext;

import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.db.dofw.DOFWSql;

/**
 * Instance of data context to be used if more than one bean is handled in the context
 */
public class DCListDataContext<LISTBEANCLASS> extends DCDataContext<ListHomeEntity> implements ICCEEConstants {

    /**
     * Shared by all instances; readContent compares keys by reference, so content requests must
     * pass this exact object.
     */
    static final DCKey DCKEY_LISTHOMEENTITY = new DCKey(ListHomeEntity.class);

    DCKey DCKEY_LISTBEANCLASS;

    Class<LISTBEANCLASS> m_listBeanClass;

    public DCListDataContext(Class<LISTBEANCLASS> listBeanClass) {
        super(new ListHomeEntity());
        m_listBeanClass = listBeanClass;
        // Created per instance and kept in a field so that readContent's reference comparison
        // matches it on every request.
        DCKEY_LISTBEANCLASS = new DCKey(m_listBeanClass);
    }

    // -----------------------------------------------------------------
    // ACCESS METHODS
    // -----------------------------------------------------------------

    public List<LISTBEANCLASS> getBeans() {
        return (List<LISTBEANCLASS>) getObjects(DCKEY_LISTBEANCLASS);
    }

    public void addBean(LISTBEANCLASS bean) {
        addListObject(DCKEY_LISTBEANCLASS, bean);
    }

    public void removeBean(LISTBEANCLASS bean) {
        removeListObject(DCKEY_LISTBEANCLASS, bean);
    }

    // //////////////////////////////////////////////////////////////////
    //
    // DOFW METHODS
    //
    // //////////////////////////////////////////////////////////////////

    @Override
    public boolean checkIfObjectExistsInDB() {
        return true;
    }

    @Override
    public void dbDeleteAll() {
        // intentionally does not delete anything
    }

    @Override
    protected DCKey getHomeObjectContentType() {
        return DCKEY_LISTHOMEENTITY;
    }

    @Override
    protected Object readContent(DCKey contentType) {
        if (getHomeObjectContentType() == contentType)
            return getHomeObject();
        if (DCKEY_LISTBEANCLASS == contentType)
            return DOFWSql.query(m_listBeanClass, null);
        throw new Error("Unknown contentType: " + contentType);
    }

    @Override
    protected void dbRemoveObject(Object o) {
        if (m_listBeanClass.isInstance(o)) {
            super.dbRemoveObject(o);
        }
    }

    @Override
    protected void dbSaveObject(Object o) {
        if (m_listBeanClass.isInstance(o)) {
            super.dbSaveObject(o);
        }
    }
}
