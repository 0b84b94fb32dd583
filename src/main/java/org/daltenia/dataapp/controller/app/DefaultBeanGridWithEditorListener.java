package org.daltenia.dataapp.controller.app;

import java.lang.reflect.Constructor;
import java.util.logging.Level;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.resolve.ControllerResolver;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;

/**
 * Default implementation of listener for bean grid with editor
 */
public class DefaultBeanGridWithEditorListener<BEANCLASS, DETAILCLASS extends EditorBeanInstanceFrameOutestEditor<BEANCLASS>, DCCLASS extends DCDataContext<BEANCLASS>> implements BeanDataGridWithEditor.IListener<BEANCLASS> {

    String m_dbContextName = "CCEE_DEFAULTCONTEXT";

    private Class<?> m_dataContextClass;

    private Class<?> m_beanClass;

    private Class<?> m_detailClass;

    /**
     * Holds the detail UI created by the most recent createDetailUI call.
     */
    private EditorBeanInstanceFrameOutestEditor<BEANCLASS> m_detailUI;

    /**
     * Constructor for this class
     * 
     * @param beanClass bean class
     * @param dcClass data context class
     * @param detailClass detail class for UI
     */
    public DefaultBeanGridWithEditorListener(Class<?> beanClass, Class<?> dcClass, Class<?> detailClass) {
        this.m_dbContextName = "CCEE_DEFAULTCONTEXT";
        this.m_dataContextClass = dcClass;
        this.m_beanClass = beanClass;
        this.m_detailClass = detailClass;
    }

    /**
     * Constructor for this class
     * 
     * @param dbContextName database context name
     * @param beanClass bean class
     * @param dcClass data context class
     * @param detailClass detail class for UI
     */
    public DefaultBeanGridWithEditorListener(String dbContextName, Class<?> beanClass, Class<?> dcClass, Class<?> detailClass) {
        this.m_dbContextName = dbContextName;
        this.m_dataContextClass = dcClass;
        this.m_beanClass = beanClass;
        this.m_detailClass = detailClass;
    }

    @Override
    public EditorBeanInstanceFrameOutestEditor<BEANCLASS> createDetailUI(ENUMEditMode editMode, BEANCLASS object) {
        try {
            DCCLASS dc = initializeDataContext(object);
            // Every call builds a new detail UI and replaces the one held in m_detailUI.
            this.m_detailUI = initializeDetailUI();
            this.m_detailUI.prepare(editMode, dc, object);
            return this.m_detailUI;
        }
        catch (Throwable t) {
            AppLog.L.log(Level.WARNING, "Couldn't create detail for bean:" + this.m_beanClass.toString(), t);
            // Every failure, checked or not, is logged and then rethrown as an unchecked Error
            // with the original cause.
            throw new Error("Couldn't create detail for bean:" + this.m_beanClass.toString(), t);
        }

    }

    @Override
    public ValidationResult deleteObject(BEANCLASS object) {
        try {
            DCCLASS dc = initializeDataContext(object);
            // The controller is always resolved in EDIT mode for a delete. The delete reports its
            // outcome into the fresh result returned below.
            IBeanInstanceController<?> controller = ControllerResolver.getBeanInstanceController(ENUMEditMode.EDIT, dc);
            ValidationResult result = new ValidationResult();
            controller.delete(result);
            return result;
        }
        catch (Throwable t) {
            AppLog.L.log(Level.WARNING, "Couldn't delete bean:" + this.m_beanClass.toString(), t);
            throw new Error("Couldn't delete bean:" + this.m_beanClass.toString(), t);
        }
    }

    /**
     * Does nothing. If desired please implement your own version
     * 
     * @param object
     */
    @Override
    public void reactOnSelection(BEANCLASS object) {

    }

    @Override
    public void reactOnGridDataRefreshed() {

    }

    /**
     * Creates the data context reflectively from the bean. It tries the (String, bean) constructor
     * first and falls back to the (bean) constructor. getConstructor matches parameter types
     * exactly, so the constructor must be declared with the bean's runtime class, not a supertype.
     */
    @SuppressWarnings("unchecked")
    private DCCLASS initializeDataContext(BEANCLASS bean) throws Exception {
        // first try with constructor with db context
        try {
            // Only a missing constructor falls through to the one-argument constructor; an
            // exception thrown by the constructor itself reaches the caller.
            Constructor cWithDbContextName = this.m_dataContextClass.getConstructor(String.class, bean.getClass());
            return (DCCLASS) cWithDbContextName.newInstance(this.m_dbContextName, bean);
        }
        catch (NoSuchMethodException e) {
        }
        // If this constructor is missing too, the exception reaches the caller, which wraps it in
        // an Error.
        Constructor cDefault = this.m_dataContextClass.getConstructor(bean.getClass());
        return (DCCLASS) cDefault.newInstance(bean);
    }

    @SuppressWarnings("unchecked")
    private DETAILCLASS initializeDetailUI() throws Exception {
        // The detail class needs a public no-argument constructor.
        return (DETAILCLASS) this.m_detailClass.getConstructor().newInstance();
    }

}
