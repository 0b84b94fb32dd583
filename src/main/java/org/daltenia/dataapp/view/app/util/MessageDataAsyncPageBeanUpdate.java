/*
 * Wraps one page bean reference, stored by the constructor and returned unchanged by its getter.
 */
package org.daltenia.dataapp.view.app.util;

import org.daltenia.jsfserver.pagebean.IPageBean;

public class MessageDataAsyncPageBeanUpdate {

    IPageBean i_pageBean;

    public MessageDataAsyncPageBeanUpdate(IPageBean pageBean) {
        i_pageBean = pageBean;
    }

    public IPageBean getPageBean() {
        return i_pageBean;
    }
}
