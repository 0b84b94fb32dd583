/*
 * Creates a root data context for the given bean through the data context factory and then either
 * asks the detail page bean factory for an editor page bound to the owner page bean, or resolves
 * an EDIT-mode instance controller to delete the bean. Both paths pass the database context name
 * chosen at construction to the data context factory. Any failure in either path is rethrown as an
 * Error wrapping the cause. Selection and grid refresh callbacks do nothing.
 */
package org.daltenia.dataapp.controller.app;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.resolve.ControllerResolver;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceDataContext;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceDetailPageBean;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.app.BeanDataGridWithEditor;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.ProviderFactoryEditorBeanInstance;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.jsfserver.pagebean.IPageBean;

/**
 * Default implementation of listener for bean list with editor
 */
public class DefaultBeanListWithEditorListener<BEANCLASS> implements BeanDataGridWithEditor.IListener<BEANCLASS> {

	IPageBean m_owner;
	String m_dbContextName = "CCEE_DEFAULTCONTEXT";
	/**
	 * Both factories are assigned by field initializers, which run before either constructor body,
	 * so every instance starts with the shared provider instances.
	 */
	ICreateInstanceDataContext m_createInstanceDataContext = ProviderFactoryDataContext.instance();
	ICreateInstanceDetailPageBean m_createInstanceDetailPageBean = ProviderFactoryEditorBeanInstance.instance();

	public DefaultBeanListWithEditorListener(IPageBean owner) {
		// Delegates with the same default context name that the field initializer already holds.
		this(owner, "CCEE_DEFAULTCONTEXT");
	}

	public DefaultBeanListWithEditorListener(IPageBean owner, String dbContextName) {
		m_owner = owner;
		m_dbContextName = dbContextName;
	}

	@Override
	public EditorBeanInstanceFrameOutestEditor<BEANCLASS> createDetailUI(ENUMEditMode editMode, BEANCLASS object) {
		try {
			DCDataContext<BEANCLASS> dataContext = m_createInstanceDataContext.createRootInstance(m_dbContextName, object);
			return m_createInstanceDetailPageBean.createDetailPageBean(m_owner, editMode, dataContext);
		} catch (Throwable t) {
			// Unlike deleteObject, this path does not log before rethrowing.
			throw new Error("Couldn't create detail for bean:" + object.getClass(), t);
		}
	}

	@Override
	public ValidationResult deleteObject(BEANCLASS object) {
		try {
			DCDataContext<BEANCLASS> dataContext = m_createInstanceDataContext.createRootInstance(m_dbContextName,
					object);
			IBeanInstanceController<?> controller = ControllerResolver.getBeanInstanceController(ENUMEditMode.EDIT, dataContext);
			ValidationResult result = new ValidationResult();
			// The inner try makes destroy run even when delete throws; the exception still reaches
			// the outer catch, where it is logged and wrapped.
			try {
				controller.delete(result);
			} finally {
				controller.destroy(); // releases the controller's lock on the deleted bean
			}
			return result;
		} catch (Throwable t) {
			AppLog.L.log(AppLog.LL_INF, "Couldn't delete bean:" + object.getClass(), t);
			throw new Error("Couldn't delete bean:" + object.getClass(), t);
		}
	}

	/**
	 * Does nothing. If desired please implement
	 * your own version
	 * 
	 * @param object
	 */
	@Override
	public void reactOnSelection(BEANCLASS object) {
	}

	@Override
	public void reactOnGridDataRefreshed() {
	}
}
