// Stand-in for the persistence layer's finder reading directly from the database: keeps its bean.
package org.daltenia.ccee.db.dofw.finder;

public class FinderDOFW {
    Object m_bean;

    public FinderDOFW(Object bean) {
        m_bean = bean;
    }
}
