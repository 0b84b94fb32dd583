/*
 * Exposes one named action of a bean to the UI as component attributes and runs it when an action
 * event arrives. The bean comes either from a fixed instance or, when that is null, from an
 * IBeanAccess read at call time. On an event it first looks for a matching public method on the
 * owning page bean and calls it by reflection. If no such method exists, it asks the instance
 * adapter's controller to execute the action. The client name is computed once, in the
 * constructor.
 */
package org.daltenia.dataapp.view.app.adapters;

import java.lang.reflect.Method;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.view.validation.ErrorOutput;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.elements.adapter.ComponentAdapterByAnnotation;
import org.daltenia.jsfserver.elements.adapter.ComponentAttribute;
import org.daltenia.jsfserver.elements.adapter.IBeanAccess;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * The raw BeanInstanceAdapter parameter in both constructors is stored into the generic field
 * unchecked.
 */
public class BeanActionAdapter<BEANCLASS> extends ComponentAdapterByAnnotation {
    BeanInstanceAdapter<BEANCLASS> m_instanceAdapter = null;

    IPageBean m_owner;

    IBeanInstanceController<BEANCLASS> m_controller;

    String m_action;

    BEANCLASS m_bean;

    IBeanAccess<BEANCLASS> m_beanAccess;

    /**
     * Copied in by BeanInstanceAdapter from its own grid-line flag when this adapter is created or
     * the flag changes.
     */
    boolean m_usedInGridLine = false;

    String m_clientName;

    public BeanActionAdapter(BeanInstanceAdapter instanceAdapter, IPageBean owner, BEANCLASS bean,
            IBeanInstanceController<BEANCLASS> controller, String action) {
        m_instanceAdapter = instanceAdapter;
        m_owner = owner;
        m_controller = controller;
        m_action = action;
        m_bean = bean;
        // Must run after m_owner, m_action and the bean source are set, since it reads all three;
        // the value is then fixed for the adapter's life.
        m_clientName = calculateClientName();
    }

    public BeanActionAdapter(BeanInstanceAdapter instanceAdapter, IPageBean owner, IBeanAccess<BEANCLASS> beanAccess,
            IBeanInstanceController<BEANCLASS> controller, String action) {
        m_instanceAdapter = instanceAdapter;
        m_owner = owner;
        m_controller = controller;
        m_action = action;
        m_beanAccess = beanAccess;
        m_clientName = calculateClientName();
    }

    // *****************************************************************************************************
    // ************ ATTRIBUTES *************************************************************************
    // *****************************************************************************************************

    @ComponentAttribute
    public String getText() {
        // The action id doubles as the button text, e.g. "save" gives "SAVE".
        return m_action.toUpperCase();
    }

    @ComponentAttribute
    public boolean getEnabled() {
        // Asked anew on every read, so enabling follows the controller's current state.
        return m_controller.isActionEnabled(m_action);
    }

    @ComponentAttribute
    public String getClientname() {
        return m_clientName;
    }

    // *****************************************************************************************************
    // ************ ACTIONS *************************************************************************
    // *****************************************************************************************************

    @Override
    public void onAction(ActionEvent event) {

        // first try the owner's method "onBeanAction...", then the controller
        boolean executed = delegateToOwnerAction(event);
        if (!executed) {
            // The controller is tried when the owner has no handler, and also when the owner's
            // handler threw.
            executed = delegateToControllerAction(event);
        }

        if (!executed) {
            // Reached only when neither path reports that it handled the action.
            AppLog.L.log(AppLog.LL_INF, "Action could not be delegated: " + m_action + ", " + m_bean);
        }
    }

    // *****************************************************************************************************
    // ************ Properties *************************************************************************
    // *****************************************************************************************************

    public boolean getUsedInGridLine() {
        return m_usedInGridLine;
    }

    public void setUsedInGridLine(boolean usedInGridLine) {
        m_usedInGridLine = usedInGridLine;
    }

    // *****************************************************************************************************
    // ************ INTERNALS *************************************************************************
    // *****************************************************************************************************

    public BEANCLASS readBean() {
        // A directly given bean wins over the IBeanAccess; with neither set this throws an Error.
        if (m_bean != null) {
            return m_bean;
        } else if (m_beanAccess != null) {
            return m_beanAccess.getBean();
        }
        throw new Error("Bean is not set in action adapter: " + m_action);
    }

    protected String calculateClientName() {
        try {
            // Example: owner class OrderPage, bean class Order, action "save" give
            // "OrderPage_Order_save".
            if (m_owner == null) {
                return null;
            }
            String result = m_owner.getClass().getSimpleName() + "_" + readBean().getClass().getSimpleName() + "_"
                    + m_action;
            return result;
        } catch (Throwable t) {
            // Any failure, such as the Error from readBean when no bean is set, yields a null
            // client name instead of breaking construction.
            return null;
        }
    }

    protected boolean delegateToControllerAction(ActionEvent event) {
        try {
            // Uses the instance adapter's controller, not m_controller; its boolean says whether
            // the action was handled.
            return m_instanceAdapter.getController().executeAction(m_action);
        } catch (Throwable t) {
            ErrorOutput.instance().outputErrorToStatusbar("Problem executing action: " + m_action + ", in " + m_owner,
                    t);
            // A failure counts as handled, so onAction does not also log it as undelegated after
            // it was shown on the status bar.
            return true;
        }
    }

    protected boolean delegateToOwnerAction(ActionEvent event) {
        try {
            BEANCLASS bean = readBean();
            Class beanClass = bean.getClass();
            Class pageBeanClass = m_owner.getClass();
            // Example: with toUpperCaseId turning "save" into "Save", the owner is searched for
            // onBeanActionSave.
            String methodName = "onBeanAction" + ValueManager.toUpperCaseId(m_action);
            Method m = null;
            try {
                // getMethod matches parameter types exactly, so the handler must be public and
                // declare the bean's runtime class as its second parameter; a lookup failure
                // leaves m null.
                m = pageBeanClass.getMethod(methodName, new Class[] {ActionEvent.class, beanClass });
            } catch (Throwable t) {

            }

            if (m == null) {
                return false;
            }

            // Exceptions thrown by the handler arrive wrapped and are caught below.
            m.invoke(m_owner, new Object[] {event, bean });

            return true;
        } catch (Throwable t) {
            ErrorOutput.instance().outputErrorToStatusbar("Problem executing action: " + m_action + ", in " + m_owner,
                    t);
            // Returns false after reporting, which lets onAction still try the controller.
            return false;
        }

    }

}
