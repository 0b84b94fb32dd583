// Plain stand-in for the text display popup: keeps the text; opening registers the popup with the caller.
package org.daltenia.ccaddons.pbc.text;

import org.daltenia.jsfserver.defaultscreens.ModelessPopup;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;

public class CCShowText extends PageBeanComponent
{
    String m_text;
    boolean m_monospaced;

    public static CCShowText openPopupInstance(final IPageBean caller, String title, String text, boolean monospaced)
    {
        final CCShowText result = new CCShowText();
        result.m_text = text;
        result.m_monospaced = monospaced;
        caller.openModelessPopup(result, title, 800, 600, new ModelessPopup.IModelessPopupListener()
        {
            @Override
            public void reactOnPopupClosedByUser()
            {
                caller.closePopup(result);
            }
        });
        return result;
    }

    public String getText()
    {
        return m_text;
    }
}
