/*
 * Opens a bean detail as a modal popup of the calling page bean; closing the popup by hand
 * cancels, saving closes, and closing removes the popup and destroys this wrapper before the base
 * close runs.
 */
package org.daltenia.dataapp.view.wrappers;

import org.daltenia.jsfserver.defaultscreens.ModalPopup;
import org.daltenia.jsfserver.pagebean.IPageBean;

/**
 * Wrapper that can be used to open a bean detail as modal popup
 *
 */
public class BeanDetailWrapperForModalPopupUsage extends BeanDetailWrapper {

    /**
     * Set only in openInModalPopup, which must run before processClose uses it.
     */
    IPageBean m_callingPageBean;
    ModalPopup m_modalPopup;
    
    public ModalPopup openInModalPopup(IPageBean callingPageBean, String title, int width, int height ) {

        m_callingPageBean = callingPageBean;
        m_modalPopup = callingPageBean.openModalPopup(this, title, width, height, new ModalPopup.IModalPopupListener() {
            
            public void reactOnPopupClosedByUser() {
                processCancel();
            }
        });
        return m_modalPopup;
    }
    
    protected void processClose() {
        m_callingPageBean.closePopup(this);
        destroy();
        super.processClose();
    }
    
    protected void processAfterSave() {
        super.processAfterSave();
        processClose();
    }

}
