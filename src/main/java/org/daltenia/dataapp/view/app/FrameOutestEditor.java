/*
 * Page-bean component that frames an editor: it holds the layout settings, the flags that choose
 * which of the cancel, validate, save and synchronize actions exist, and one optional side page
 * bean. Button clicks and plugin menu items are forwarded to a single IListener that prepare
 * stores. For save, validate and synchronize, availability combines the flag with the listener's
 * edit mode, and for save and validate also with its dirty state. Without a listener they depend
 * on the flag alone. initializePageBean extracts a "height" entry as an explicit height that wins
 * over the default or embedded-mode height, then copies the remaining entries onto the bean.
 */
package org.daltenia.dataapp.view.app;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.daltenia.dataapp.view.app.actions.IViewAction;
import org.daltenia.dataapp.view.app.util.IRunningInEmbeddedMode;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.elements.componentnodes.MENUITEMNode;
import org.daltenia.jsfserver.elements.impl.DYNAMICCONTENTBinding;
import org.daltenia.jsfserver.elements.impl.ROWDYNAMICCONTENTBinding;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.jsfserver.util.valuemgmt.IActionListenerDelegation;
import org.daltenia.jsfserver.util.valuemgmt.impl.StringDelegation;
import org.daltenia.util.valuemgmt.PojoManager;

@CCGenClass(expressionBase = "#{d.FrameOutestEditor}")
public class FrameOutestEditor extends PageBeanComponent implements Serializable, IRunningInEmbeddedMode
{
    /**
     * Gives no-op bodies for the five reaction callbacks; checkIfContentIsDirty and getEditMode
     * stay abstract and must be supplied by subclasses.
     */
    public static abstract class DefaultListener implements IListener
    {
        @Override
        public void reactOnSave()
        {
        }

        @Override
        public void reactOnCancel()
        {
        }

        @Override
        public void reactOnValidate()
        {
        }

        @Override
        public void reactOnSynchronize()
        {
        }

        @Override
        public void reactOnViewActionInvoked(IViewAction viewAction)
        {
        }

    }

    /**
     * Receiver of every user action in the frame, and the source of the edit mode and dirty state
     * that decide action availability.
     */
    public interface IListener extends Serializable
    {
        public void reactOnSave();

        public void reactOnCancel();

        public void reactOnValidate();

        public void reactOnSynchronize();

        public boolean checkIfContentIsDirty();

        public ENUMEditMode getEditMode();

        public void reactOnViewActionInvoked(IViewAction viewAction);
    }

    private IListener m_listener;

    /**
     * Ignored while m_hideAllHeaders is true; otherwise it also decides the external header, which
     * shows exactly when this is false.
     */
    boolean m_showInternalHeader = true;

    boolean m_hideAllHeaders = false;

    boolean m_withCancel = true;

    boolean m_withValidate = true;

    boolean m_withSave = true;

    boolean m_withSyncrhonize = true;

    String m_bodyStyleVariant = "cc_directcontent";

    /**
     * Default height, used unless initialization supplies an explicit height; embedded mode
     * replaces it with "byContent".
     */
    String m_height = "100%;100";

    /**
     * Takes precedence over m_height in getHeight; set or reset only by initializePageBean.
     */
    String m_explicitHeight = null;

    String m_width = "100%";

    DYNAMICCONTENTBinding m_pluginMenuContent = new DYNAMICCONTENTBinding();

    /**
     * Kept in line with m_pluginMenuContent by setPluginViewActions, true exactly when at least
     * one menu item exists.
     */
    boolean m_pluginMenuAvailable;

    List<IViewAction> m_pluginViewActions;

    /**
     * Null means no side UI is rendered.
     */
    IPageBean m_sideUI = null;

    public String getRootExpressionUsedInPage()
    {
        // Matches the expression base declared in the class annotation.
        return "#{d.FrameOutestEditor}";
    }

    public void prepare(IListener listener)
    {
        m_listener = listener;
    }

    public void setPluginViewActions(List<IViewAction> viewActions)
    {
        // viewActions must not be null; each action becomes one menu item and the previous menu
        // content is replaced entirely.
        List<ROWDYNAMICCONTENTBinding.ComponentNode> menuItemNodes = new ArrayList<>();
        for (IViewAction viewAction : viewActions)
        {
            MENUITEMNode menuItemNode = new MENUITEMNode() //
                    .bindText(new StringDelegation() {
                        @Override
                        public String getValue()
                        {
                            return viewAction.getText();
                        }
                    }) //
                    .bindImage(new StringDelegation() {
                        @Override
                        public String getValue()
                        {
                            return viewAction.getImage();
                        }
                    }) //
                    .bindActionListener(new IActionListenerDelegation() {
                        public void onAction(ActionEvent event)
                        {
                            // m_listener is read at click time, so the listener set by the latest
                            // prepare call is the one notified.
                            m_listener.reactOnViewActionInvoked(viewAction);
                        }
                    });
            menuItemNodes.add(menuItemNode);
        }
        m_pluginMenuContent.setContentNodes(menuItemNodes);
        if (menuItemNodes.size() == 0)
        {
            m_pluginMenuAvailable = false;
        }
        else
        {
            m_pluginMenuAvailable = true;
        }
    }

    public String getHeight()
    {
        // An explicit height from init data wins even after embedded mode set "byContent"; for
        // example, with an explicit "300px", getBodyHeightByContent stays false.
        if (m_explicitHeight != null)
        {
            return m_explicitHeight;
        }
        return m_height;
    }

    public void setHeight(String value)
    {
        m_height = value;
    }

    public boolean getBodyHeightByContent()
    {
        return "byContent".equals(getHeight());
    }

    public String getWidth()
    {
        return m_width;
    }

    public void setWidth(String value)
    {
        m_width = value;
    }

    public boolean getWithCancel()
    {
        return m_withCancel;
    }

    public void setWithCancel(boolean withCancel)
    {
        m_withCancel = withCancel;
    }

    public boolean getWithValidate()
    {
        return m_withValidate;
    }

    public void setWithValidate(boolean withValidate)
    {
        m_withValidate = withValidate;
    }

    public boolean getWithSave()
    {
        return m_withSave;
    }

    public void setWithSave(boolean withSave)
    {
        m_withSave = withSave;
    }

    public boolean getWithSyncrhonize()
    {
        return m_withSyncrhonize;
    }

    public void setWithSyncrhonize(boolean withSyncrhonize)
    {
        m_withSyncrhonize = withSyncrhonize;
    }

    public boolean getPluginMenuAvailable()
    {
        return m_pluginMenuAvailable;
    }

    public void setPluginMenuAvailable(boolean value)
    {
        m_pluginMenuAvailable = value;
    }

    public DYNAMICCONTENTBinding getPluginMenuContent()
    {
        return m_pluginMenuContent;
    }

    public boolean getShowInternalHeader()
    {
        if (m_hideAllHeaders)
        {
            return false;
        }
        return m_showInternalHeader;
    }

    public void setShowInternalHeader(boolean showInternalHeader)
    {
        m_showInternalHeader = showInternalHeader;
    }

    public boolean getShowExternalHeader()
    {
        if (m_hideAllHeaders)
        {
            return false;
        }
        // Shows exactly when headers are not all hidden and the internal header is off, so at most
        // one header is visible at a time.
        return !getShowInternalHeader();
    }

    public boolean getHideAllHeaders()
    {
        return m_hideAllHeaders;
    }

    public void setHideAllHeaders(boolean hideAllHeaders)
    {
        m_hideAllHeaders = hideAllHeaders;
    }

    @Override
    public void initializePageBean(Map<String, String> initData)
    {
        // The superclass sees the map before "height" is removed from it.
        super.initializePageBean(initData);
        // With a null map, m_explicitHeight keeps whatever an earlier initialization set.
        if (initData != null)
        {
            String height = initData.get("height");
            if (height != null)
            {
                // Removed from the caller's map so the property transfer below does not see it.
                initData.remove("height");
                m_explicitHeight = height;
            }
            else
            {
                m_explicitHeight = null;
            }
        }
        PojoManager.transferStringMapDataIntoPojoChangesOnly(initData, this, false);
    }

    public void onCancelAction(ActionEvent event)
    {
        if (m_listener != null)
        {
            m_listener.reactOnCancel();
        }
    }

    public void onSaveAction(ActionEvent event)
    {
        if (m_listener != null)
        {
            m_listener.reactOnSave();
        }
    }

    public void onValidateAction(ActionEvent event)
    {
        if (m_listener != null)
        {
            m_listener.reactOnValidate();
        }
    }

    public void onSynchronizeAction(ActionEvent event)
    {
        if (m_listener != null)
        {
            m_listener.reactOnSynchronize();
        }
    }

    public boolean getAvailableSynchronize()
    {
        if (!m_withSyncrhonize)
        {
            return false;
        }
        if (m_listener != null)
        {
            // Synchronize is offered in any mode but DISPLAY, whether or not the content is dirty.
            if (m_listener.getEditMode() == ENUMEditMode.DISPLAY)
            {
                return false;
            }
        }
        return true;
    }

    public boolean getAvailableSave()
    {
        if (!m_withSave)
        {
            return false;
        }
        // With a listener, save needs a non-DISPLAY mode and dirty content; for example, EDIT with
        // unchanged content yields false.
        if (m_listener != null)
        {
            if (m_listener.getEditMode() == ENUMEditMode.DISPLAY)
            {
                return false;
            }
            return m_listener.checkIfContentIsDirty();
        }
        return true;
    }

    public boolean getAvailableValidate()
    {
        if (!m_withValidate)
        {
            return false;
        }
        // Same rule as save: false in DISPLAY mode, otherwise the dirty state.
        if (m_listener != null)
        {
            if (m_listener.getEditMode() == ENUMEditMode.DISPLAY)
            {
                return false;
            }
            return m_listener.checkIfContentIsDirty();
        }
        return true;
    }

    public String getBodyStyleVariant()
    {
        return m_bodyStyleVariant;
    }

    public void setBodyStyleVariant(String value)
    {
        m_bodyStyleVariant = value;
    }

    @Override
    public void prepareRunningInEmbeddedMode()
    {
        // Only the default height changes, so an explicit height from init data still takes
        // precedence.
        m_height = "byContent";
    }

    public boolean getRenderedSideUI()
    {
        return m_sideUI != null;
    }

    public IPageBean getSideUI()
    {
        return m_sideUI;
    }

    public void showSideUI(IPageBean pageBean)
    {
        m_sideUI = pageBean;
    }

    public void clearSideUI(IPageBean pageBean)
    {
        // Compared by identity, so clearing with a side UI that has already been replaced leaves
        // the newer one shown.
        if (m_sideUI == pageBean)
        {
            m_sideUI = null;
        }
    }
}
