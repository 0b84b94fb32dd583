/*
 * Holds a bean editor and passes its save and cancel events on to a listener supplied by the
 * caller, while subclasses do the actual closing through processClose. prepare installs the editor
 * and the listener, and it must run before getBean, destroy or a forced close of the workpage,
 * because all three use the editor. Once a workpage dispatcher is set, a forced close of that
 * workpage destroys the editor. processCloseAndDirty asks a yes/no question before it reaches the
 * same closing hook.
 */
package org.daltenia.dataapp.view.wrappers;

import java.io.Serializable;

import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.defaultscreens.YESNOPopup;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.workplace.IWorkpageAwarePageBean;
import org.daltenia.workplace.IWorkpageDispatcher;
import org.daltenia.workplace.WorkpageDefaultLifecycleListener;

@CCGenClass(expressionBase = "#{d.BeanDetailWrapper}")
public class BeanDetailWrapper<BEANCLASS> extends PageBeanComponent implements Serializable, IWorkpageAwarePageBean {

    IWorkpageDispatcher m_dispatcher;

    /**
     * Matches the expression base given in the class annotation.
     */
    public String getRootExpressionUsedInPage() {
        return "#{d.BeanDetailWrapper}";
    }

    public void setWorkpageDispatcher(IWorkpageDispatcher dispatcher) {
        m_dispatcher = dispatcher;
        // Each call adds a new listener to the dispatcher's workpage, and none is removed here.
        dispatcher.getWorkpage().addLifecycleListener(new WorkpageDefaultLifecycleListener() {
            @Override
            public void closeForced() {
                m_detailUI.destroy();
            }
        });
    }
    
    public IWorkpageDispatcher getOwningDispatcher() {
        return m_dispatcher; 
    }

    EditorBeanInstanceFrameOutestEditor<BEANCLASS> m_detailUI;

    private EditorBeanInstanceFrameOutestEditor.IListener m_listener;

    public void prepare(EditorBeanInstanceFrameOutestEditor<BEANCLASS> detailUI, EditorBeanInstanceFrameOutestEditor.IListener listener) {
        m_listener = listener;
        m_detailUI = detailUI;
        // The editor reports to this wrapper, and the wrapper forwards to the caller's listener
        // through processAfterSave and processCancel, which subclasses can override.
        m_detailUI.prepareListener(new EditorBeanInstanceFrameOutestEditor.IListener() {
            
            @Override
            public void reactOnSave() {
                processAfterSave();
            }
            
            @Override
            public void reactOnCancel() {
                // Cancel tells the caller and closes the page or popup (processClose of the subclass).
                processCancel();
            }
        });
    }
    
    public EditorBeanInstanceFrameOutestEditor<BEANCLASS> getDetailUI() {
        return m_detailUI; 
    }
    
    public BEANCLASS getBean() {
        return m_detailUI.getBean(); 
    }

    @Override
    public void destroy() {
        super.destroy();
        m_detailUI.destroy();
    }

    /**
     * A null listener from prepare is allowed, and the save is then ignored here.
     */
    protected void processAfterSave() {
        if (m_listener != null)
            m_listener.reactOnSave();
    }

    protected void processCancel() {
        if (m_listener != null)
            m_listener.reactOnCancel();
        // The close happens even when no listener was given.
        processClose();
    }

    protected void processCloseAndDirty() {
        // The changes are lost only when the user answers yes.
        YESNOPopup.createInstance(SelfI18N.instance().lit("msgDataChangedContinueTitle"), SelfI18N.instance().lit("msgDataChangedContinue"), new YESNOPopup.IYesNoListener() {
            public void reactOnYes() {
                processClose();
            }

            // Answering no does nothing, so the page stays open with its changes.
            public void reactOnNo() {
            }
        });
    }

    /**
     * Empty hook that subclasses override to close their page or popup.
     */
    protected void processClose() {
    }

    public static interface IListener extends Serializable {

    }

}
