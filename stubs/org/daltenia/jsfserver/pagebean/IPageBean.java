// Plain stand-in for the UI host's page bean contract.
package org.daltenia.jsfserver.pagebean;

import org.daltenia.jsfserver.defaultscreens.ModalPopup;
import org.daltenia.jsfserver.defaultscreens.ModelessPopup;
import org.daltenia.jsfserver.elements.BaseComponent;

public interface IPageBean
{
    String getPageName();

    String getRootExpressionUsedInPage();

    void passComponent(BaseComponent component);

    ModalPopup openModalPopup(IPageBean pageBean, String title, int width, int height, ModalPopup.IModalPopupListener listener);

    ModelessPopup openModelessPopup(IPageBean pageBean, String title, int width, int height, ModelessPopup.IModelessPopupListener listener);

    void closePopup(IPageBean pageBean);
}
