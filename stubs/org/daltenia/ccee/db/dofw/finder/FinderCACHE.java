// Stand-in for the persistence layer's finder reading through a CACHESql: keeps cache and bean.
package org.daltenia.ccee.db.dofw.finder;

import org.daltenia.ccee.db.cache.CACHESql;

public class FinderCACHE {
    CACHESql m_cacheSql;
    Object m_bean;

    public FinderCACHE(CACHESql cacheSql, Object bean) {
        m_cacheSql = cacheSql;
        m_bean = bean;
    }
}
