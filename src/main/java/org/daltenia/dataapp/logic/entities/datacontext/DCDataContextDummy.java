/*
 * Data context for an arbitrary home object that reports the object as never existing in the
 * database; it adds nothing else to DCDataContext.
 */
package org.daltenia.dataapp.logic.entities.datacontext;

/**
 * Dummy implementation of data context
 */
public class DCDataContextDummy extends DCDataContext<Object> {

    public DCDataContextDummy(Object homeObject) {
        super(homeObject);
    }

    public DCDataContextDummy(String dbContextName, Object homeObject) {
        super(dbContextName, homeObject);
    }

    @Override
    public boolean checkIfObjectExistsInDB() {
        return false;
    }

}
