// Plain stand-in for the UI renderer's default modal popup listener: keeps owner and popup page bean; closing does nothing here.
package org.daltenia.jsfserver.elements.util;

import org.daltenia.jsfserver.defaultscreens.ModalPopup;
import org.daltenia.jsfserver.pagebean.IPageBean;

public class DefaultModalPopupListener implements ModalPopup.IModalPopupListener
{
    IPageBean m_owner;
    IPageBean m_popupPageBean;

    public DefaultModalPopupListener(IPageBean owner, IPageBean popupPageBean)
    {
        m_owner = owner;
        m_popupPageBean = popupPageBean;
    }

    @Override
    public void reactOnPopupClosedByUser()
    {
    }
}
