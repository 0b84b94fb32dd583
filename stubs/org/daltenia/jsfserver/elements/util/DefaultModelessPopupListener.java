// Plain stand-in for the UI renderer's default modeless popup listener: keeps owner and popup page bean; closing does nothing here.
package org.daltenia.jsfserver.elements.util;

import org.daltenia.jsfserver.defaultscreens.ModelessPopup;
import org.daltenia.jsfserver.pagebean.IPageBean;

public class DefaultModelessPopupListener implements ModelessPopup.IModelessPopupListener
{
    IPageBean m_owner;
    IPageBean m_popupPageBean;

    public DefaultModelessPopupListener(IPageBean owner, IPageBean popupPageBean)
    {
        m_owner = owner;
        m_popupPageBean = popupPageBean;
    }

    @Override
    public void reactOnPopupClosedByUser()
    {
    }
}
