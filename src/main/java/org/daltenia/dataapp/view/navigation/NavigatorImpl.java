/*
 * Opens entity editors, entity instances and entity lists either as workpages in the session's
 * workpage container or in a modal popup. Opening an instance builds a data context for it by
 * reflection on the class named in BCIRuntime metadata, chooses display, new or edit mode, and has
 * the editor provider create an editor inside a BeanDetailWrapper. That wrapper is then shown in a
 * popup or handed to the workpage starter as a ready instance. Titles come from the bean text
 * resolver, falling back to the entity metadata text, with the instance key path appended.
 * Failures in the public open methods other than openEntityEditorInWorkplace are rethrown wrapped
 * in Error.
 */
package org.daltenia.dataapp.view.navigation;

import java.lang.reflect.Constructor;

import org.daltenia.ccee.db.dofw.util.DOFWUtils;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.controller.textresolving.ProviderFactoryBeanTextResolver;
import org.daltenia.dataapp.i18n.LiteralsBase;
import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.navigation.NavigatorLogic;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceDetailPageBean;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.ProviderFactoryEditorBeanInstance;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.dataapp.view.wrappers.BeanDetailWrapper;
import org.daltenia.dataapp.view.wrappers.BeanDetailWrapperForDirectWorkpageUsage;
import org.daltenia.dataapp.view.wrappers.BeanDetailWrapperForModalPopupUsage;
import org.daltenia.jsfserver.defaultscreens.ModalPopup;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.workplace.ICreatePageBeanInstance;
import org.daltenia.workplace.IWorkpageDispatcher;
import org.daltenia.workplace.WorkpageDispatcher;
import org.daltenia.workplace.WorkpageStartInfo;
import org.daltenia.workplace.WorkpageStarterFactory;

public class NavigatorImpl 
	implements INavigator
{
	/**
	 * Does nothing when no editor page bean is found for the property, and shows a status bar
	 * error instead of opening when authorization is missing.
	 */
	public void openEntityEditorInWorkplace (Class refEntityClass, String property)
	{
		String editorClassName = NavigatorLogic.instance().findEditorPageBeanClassNameForBeanProperty(refEntityClass, property);
		if ( editorClassName != null )
		{
			if (false == NavigatorLogic.instance().checkIfAuthorizedToStartPage(editorClassName))
			{
				Statusbar.outputError("Missing authorization to start editor");
				return;
			}
			
			// The workpage uses the simple class name, while the title is looked up under "VIEW."
			// plus the full editor class name in the bundle of the referenced entity's meta model.
			String pageBeanName = DataAppUtil.deriveSimpleClassName(editorClassName);
			String entityId = BCIRuntime.instance().getReferencedEntity (refEntityClass, property);
			String metaModelId = BCIRuntime.instance().splitMetaDataIdFromId(entityId);
			String resBundle = BCIRuntime.instance().findBundleNameForMetaData(metaModelId);
			String title = new LiteralsBase(resBundle).lit("VIEW." + editorClassName);
			openPageBeanInWokplace (pageBeanName, title);
		}
	}
	
	public ResultModalPopup openEntityInstanceInModalPopup (IPageBean callingPageBean, Object entityInstance, boolean forEdit, String title, int width, int height, EditorBeanInstanceFrameOutestEditor.IListener listener)
	{
		try
		{
			BeanDetailWrapperForModalPopupUsage beanDetailWrapper = new BeanDetailWrapperForModalPopupUsage();
			createBeanInstanceEditorInsideWrapper (beanDetailWrapper, entityInstance, forEdit, listener);
			// A caller-supplied title wins; only null falls back to the entity text with key path.
			if ( title == null )
			{
				title = findTitleForEntityInstance(entityInstance);
			}
			ModalPopup popup = beanDetailWrapper.openInModalPopup (callingPageBean, title, width, height);
			return new ResultModalPopup (popup, beanDetailWrapper);
		}
		catch (Throwable t)
		{
			// Any Throwable, including checked reflection errors from the editor creation, is
			// rethrown as Error with this message.
			throw new Error ("Problem occurred when opening entity in model popup", t);
		}
	}
	
	public void openEntityInstanceInWorkplace (Object entityInstance, boolean forEdit)
	{
		try
		{
			BeanDetailWrapperForDirectWorkpageUsage beanDetailWrapper = new BeanDetailWrapperForDirectWorkpageUsage ();
			createBeanInstanceEditorInsideWrapper (beanDetailWrapper, entityInstance, forEdit, null);
			String entityText = findTitleForEntityInstance(entityInstance);
			BCIEntity entity = BCIRuntime.instance().getEntityByClassName(entityInstance.getClass().getName());
			// The workpage id joins entity id and key path, e.g. entity "Order" with key path "42"
			// gives "Order/42".
			String workpageId = entity.getId() + "/" + DOFWUtils.resolveKeyPathForBean(entityInstance);
			openBeanDetailWrapperInWokplace (beanDetailWrapper, workpageId, entityText);
		}
		catch (Throwable t)
		{
			throw new Error (t);
		}
	}

	public void openEntityListInWorkplace (String entityId)
	{
		try
		{
			String pageBeanName = BCIRuntime.instance().getListDialogPageBeanClassName(entityId);
			String entityClassName = BCIRuntime.instance().getEntityClassName (entityId);
			// The entity class is resolved only to find the list title.
			Class entityClass = CCClassResolver.resolveClass(entityClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
			
			WorkpageStartInfo wpsi = new WorkpageStartInfo();
			wpsi.setPageBeanName(pageBeanName);
			// The id equals the page bean name, so each entity list has a single id.
			wpsi.setId(pageBeanName);
			wpsi.setText(findTitleForEntityClass(entityClass));
			WorkpageStarterFactory.getWorkpageStarter().startWorkpage(WorkpageDispatcher.getDialogSessionInstance(), WorkpageDispatcher.getDialogSessionInstance().getWorkpageContainer(), wpsi);
		}
		catch (Throwable t)
		{
			throw new Error (t);
		}
	}
	
	protected void openBeanDetailWrapperInWokplace (BeanDetailWrapper beanDetailWrapper, String workpageId, String text)
	{
		WorkpageStartInfo wpsi = new WorkpageStartInfo();
		wpsi.setPageBeanName(beanDetailWrapper.getClass().getName());
		wpsi.setText(text);
		wpsi.setId(workpageId);
		IWorkpageDispatcher dispatcher = WorkpageDispatcher.getDialogSessionInstance();
		// The starter receives this factory so it uses the already prepared wrapper instead of
		// creating a page bean from the name, which is only the wrapper class name.
		WorkpageStarterFactory.getWorkpageStarter().startWorkpage(dispatcher, dispatcher.getWorkpageContainer(), wpsi, new ICreatePageBeanInstance() {
			public IPageBean createInstance(String pageBeanName, IWorkpageDispatcher dispatcher) {
				return beanDetailWrapper;
			}
		});
	}

	protected void openPageBeanInWokplace (String pageBeanName, String title)
	{
		WorkpageStartInfo wpsi = new WorkpageStartInfo();
		wpsi.setPageBeanName(pageBeanName);
		wpsi.setId(pageBeanName);
		wpsi.setText(title);
		// Only one instance of this editor page is started, identified by its page bean name.
		wpsi.setOpenMultipleInstances(false);
		IWorkpageDispatcher d = WorkpageDispatcher.getDialogSessionInstance();
		WorkpageStarterFactory.getWorkpageStarter().startWorkpage(d, d.getWorkpageContainer(), wpsi);
	}

	protected String findTitleForEntityClass (Class entityClass)
	{
		try
		{
			return ProviderFactoryBeanTextResolver.instance().getTextResolver().resolveText(entityClass);
		}
		catch (Throwable t)
		{
			// When the resolver throws, the text from the entity metadata is used; that lookup can
			// itself fail if the class is not a known entity.
			AppLog.L.log(AppLog.LL_INF, "Could not resolve proper text for entityClass: " + entityClass);
			BCIEntity entity = BCIRuntime.instance().getEntityByClassName(entityClass.getName());
			return entity.getText();
		}
	}

	protected String findTitleForEntityInstance (Object entityInstance)
	{
		String keyPath = DOFWUtils.resolveKeyPathForBean(entityInstance);
		String entityText = findTitleForEntityClass (entityInstance.getClass());
		// Produces titles such as "Order - 42".
		return entityText + " - " + keyPath;
	}

	protected void createBeanInstanceEditorInsideWrapper (BeanDetailWrapper beanDetailWrapper, Object entityInstance, boolean forEdit, EditorBeanInstanceFrameOutestEditor.IListener listener) throws Exception
	{
		//
		// instantiate the creator
		//
		ICreateInstanceDetailPageBean createInstanceDetailPageBean = ProviderFactoryEditorBeanInstance.instance();
		
		//
		// find the data context class and instantiate a data context for the bean instance
		//
		BCIEntity entity = BCIRuntime.instance().getEntityByClassName(entityInstance.getClass().getName());
		String dataContextClassName = BCIRuntime.instance().getDataContextClassName(entity.getId());
		Class dataContextClass = CCClassResolver.resolveClass(dataContextClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
		// The data context class must have a public constructor taking exactly the instance's
		// class; otherwise getConstructor throws and the caller wraps it in Error.
		Constructor dcc = dataContextClass.getConstructor(entityInstance.getClass());
		DCDataContext dc = (DCDataContext)dcc.newInstance(entityInstance);
		// Display mode is used unless editing is requested; then a new data context opens in NEW
		// mode and an existing one in EDIT mode.
		ENUMEditMode editMode = ENUMEditMode.DISPLAY;
		if ( forEdit )
		{
			editMode = dc.isNew() ? ENUMEditMode.NEW : ENUMEditMode.EDIT;
		}
		
		//
		// create the bean instance editor inside the very generic wrapper
		//
		EditorBeanInstanceFrameOutestEditor pb = createInstanceDetailPageBean.createDetailPageBean(beanDetailWrapper, editMode, dc);
		
		//
		// now prepare the bean-detail wrapper itself
		//
		beanDetailWrapper.prepare(pb, listener);
		
	}
}
