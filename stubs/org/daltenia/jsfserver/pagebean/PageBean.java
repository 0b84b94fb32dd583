// Plain stand-in for the UI host's page bean base: keeps its component and the popups it opened (their pages are read on opening); literals come from the resource manager.
package org.daltenia.jsfserver.pagebean;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;

import org.daltenia.jsfserver.defaultscreens.ModalPopup;
import org.daltenia.jsfserver.defaultscreens.ModelessPopup;
import org.daltenia.jsfserver.elements.BaseComponent;
import org.daltenia.jsfserver.resources.ResourceManager;
import org.daltenia.jsfserver.util.PageReader;

public abstract class PageBean implements IPageBean, Serializable
{
    BaseComponent m_component;
    Map<IPageBean, ModalPopup> m_popups = new LinkedHashMap<>();

    public String getPageName()
    {
        return "/" + getClass().getName().replace('.', '/') + ".xml";
    }

    public String getRootExpressionUsedInPage()
    {
        return "#{d." + getClass().getSimpleName() + "}";
    }

    public void passComponent(BaseComponent component)
    {
        m_component = component;
    }

    public ModalPopup openModalPopup(IPageBean pageBean, String title, int width, int height, ModalPopup.IModalPopupListener listener)
    {
        PageReader.readPageOfOpenedScreen(pageBean);
        ModalPopup result = new ModalPopup(pageBean, title, width, height, listener);
        m_popups.put(pageBean, result);
        return result;
    }

    public ModelessPopup openModelessPopup(IPageBean pageBean, String title, int width, int height, ModelessPopup.IModelessPopupListener listener)
    {
        PageReader.readPageOfOpenedScreen(pageBean);
        ModelessPopup result = new ModelessPopup(pageBean, title, width, height, listener);
        m_popups.put(pageBean, result);
        return result;
    }

    public void closePopup(IPageBean pageBean)
    {
        m_popups.remove(pageBean);
    }

    /** The popups opened by this page bean and not yet closed, by their page bean. */
    public Map<IPageBean, ModalPopup> getPopups()
    {
        return m_popups;
    }

    public void onBeforeRendering()
    {
    }

    protected String findLiteralResourceName()
    {
        return getClass().getName();
    }

    protected String readLiteral(String key)
    {
        return ResourceManager.findLiteral(findLiteralResourceName(), key);
    }

    public void destroy()
    {
        m_popups.clear();
    }
}
