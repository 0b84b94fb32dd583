// Plain stand-in for the UI host's modeless popup: keeps the same state as the modal one.
package org.daltenia.jsfserver.defaultscreens;

import org.daltenia.jsfserver.pagebean.IPageBean;

public class ModelessPopup extends ModalPopup
{
    public interface IModelessPopupListener extends ModalPopup.IModalPopupListener
    {
    }

    public ModelessPopup(IPageBean pageBean, String title, int width, int height, IModelessPopupListener listener)
    {
        super(pageBean, title, width, height, listener);
    }
}
