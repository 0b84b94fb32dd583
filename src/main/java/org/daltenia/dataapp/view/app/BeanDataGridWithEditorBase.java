/*
 * Combines a data grid and a bean editor inside a CCMasterDetail, switching between a master-only
 * and a master-detail layout. showDetail checks that the bean is Serializable, can first ask
 * closeDetailContent to resolve unsaved changes, lowers the requested edit mode by authorization,
 * clones the bean unless it is new, and gets the editor from the data grid view listener. The
 * editor's save callback writes a clone back to the grid through updateExistingItem, or calls
 * refreshGrid instead. Passive listeners hear of opening, save and cancel, while m_detailUI and
 * m_originalObjectInGrid hold the open editor and its grid row between these calls.
 */
package org.daltenia.dataapp.view.app;

import java.io.Serializable;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.daltenia.ccaddons.pbc.CCMasterDetail;
import org.daltenia.ccaddons.pbc.datagridview2.CCDataGridView2;
import org.daltenia.ccaddons.pbc.usagevariants.CCUsageVariantButton;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.util.CloneUtil;
import org.daltenia.dataapp.lock.LockException;
import org.daltenia.dataapp.logic.authority.ARCCEntityRights;
import org.daltenia.dataapp.logic.authorization.AuthorizationManager;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.meta.logic.controllers.i18n.I18N_daltenia_dataapp;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.dataapp.view.validation.ErrorOutput;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.defaultscreens.Statusbar;
import org.daltenia.jsfserver.defaultscreens.YESNOPopup;
import org.daltenia.jsfserver.elements.BaseComponent;
import org.daltenia.jsfserver.pagebean.IDestroyable;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.component.PageBeanComponent;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.UniqueIdCreator;
import org.daltenia.util.valuemgmt.ValueManager;

@CCGenClass(expressionBase = "#{d.BeanDataGridWithEditorBase}")
public abstract class BeanDataGridWithEditorBase<BEANCLASS> extends PageBeanComponent
				implements
					Serializable,
					IBeanDataGridView<BEANCLASS>,
					IPageBean,
					IDestroyable
{

	/**
	 * Created once per instance when the field is initialised.
	 */
	protected String m_uuid = UniqueIdCreator.createUUID();

	private CCMasterDetail m_masterDetailUI;

	/**
	 * Set by subclasses through setGridUI; passComponent forwards the bound component to it only
	 * when it is set.
	 */
	private IPageBean m_gridUI;

	/**
	 * showDetail calls this listener without a null check, so a subclass must set it before any
	 * detail is opened.
	 */
	private IBeanDataGridViewListener<BEANCLASS> m_dataGridViewListener;

	/**
	 * A HashSet, so adding the same listener twice registers it once, and the order of
	 * notification is not defined.
	 */
	protected Set<IBeanDataGridViewPassiveListener<BEANCLASS>> m_passiveListeners = new HashSet();

	/**
	 * The open editor, or null while only the master is shown.
	 */
	private EditorBeanInstanceFrameOutestEditor<BEANCLASS> m_detailUI;

	/**
	 * The bean as it sits in the grid; each save replaces it with the clone passed to
	 * updateExistingItem, so the next save updates that clone.
	 */
	private BEANCLASS m_originalObjectInGrid;

	public BeanDataGridWithEditorBase()
	{
		// createMasterDetail is overridable but runs here before subclass field initialisers, so
		// an override must not rely on subclass fields.
		m_masterDetailUI = createMasterDetail();
	}

	@Override
	public String getRootExpressionUsedInPage()
	{
		return "#{d.BeanDataGridWithEditorBase}";
	}

	public CCMasterDetail getMasterDetailUI()
	{
		return m_masterDetailUI;
	}

	public IPageBean getDetailUI()
	{
		return m_detailUI;
	}

	public IPageBean getGridUI()
	{
		return m_gridUI;
	}

	protected void setGridUI(IPageBean gridUI)
	{
		m_gridUI = gridUI;
	}

	public IBeanDataGridViewListener<BEANCLASS> getDataGridViewListener()
	{
		return m_dataGridViewListener;
	}

	protected void setDataGridViewListener(IBeanDataGridViewListener<BEANCLASS> dataGridViewListener)
	{
		m_dataGridViewListener = dataGridViewListener;
	}

	public void addPassiveDataGridViewListener(IBeanDataGridViewPassiveListener<BEANCLASS> listener)
	{
		m_passiveListeners.add(listener);
	}

	public void removePassiveDataGridViewListener(IBeanDataGridViewPassiveListener<BEANCLASS> listener)
	{
		m_passiveListeners.remove(listener);
	}

	CCUsageVariantButton m_usageVariants = new CCUsageVariantButton();

	/**
	 * Create and remove default to available and bean definition to hidden; the page reads them
	 * through the getters below.
	 */
	boolean m_availableCreate = true;

	boolean m_availableRemove = true;

	boolean m_availableBeanDefinition = false;

	public boolean getAvailableCreate()
	{
		return m_availableCreate;
	}

	public void setAvailableCreate(boolean availableCreate)
	{
		this.m_availableCreate = availableCreate;
	}

	public boolean getAvailableRemove()
	{
		return m_availableRemove;
	}

	public void setAvailableRemove(boolean availableRemove)
	{
		this.m_availableRemove = availableRemove;
	}

	public boolean getAvailableBeanDefinition()
	{
		return m_availableBeanDefinition;
	}

	public void setAvailableBeanDefinition(boolean availableBeanDefinition)
	{
		m_availableBeanDefinition = availableBeanDefinition;
	}

	// ----------------------------------------------------------------------
	// interface methods
	// ----------------------------------------------------------------------
	public boolean isShowInternalHeader()
	{
		// Fixed at false here; the showInternalHeader flag of BeanDataGridWithEditorConfiguration
		// is not read by this getter.
		return false;
	}

	public boolean isShowExternalHeader()
	{
		return false;
	}

	@Override
	public void destroy()
	{
		// Disposes the editor but leaves m_detailUI set.
		destroyCurrentContent();
	}

	@Override
	public void passComponent(BaseComponent component)
	{
		super.passComponent(component);
		if (m_gridUI != null)
		{
			// CCDataGridView2 takes the component through passComponentFromOutside; any other grid
			// gets plain passComponent.
			if (m_gridUI instanceof CCDataGridView2)
				((CCDataGridView2) m_gridUI).passComponentFromOutside(component);
			else
				m_gridUI.passComponent(component);
		}
	}

	// ----------------------------------------------------------------------
	// abstract methods
	// ----------------------------------------------------------------------

	protected abstract void updateExistingItem(BEANCLASS existingObject, BEANCLASS updatedObject);

	/**
	 * Called after a save instead of updateExistingItem when the bean was new or the editor's bean
	 * class differs.
	 */
	protected abstract void refreshGrid();

	// ----------------------------------------------------------------------
	// creation
	// ----------------------------------------------------------------------
	protected CCMasterDetail createMasterDetail()
	{
		return new CCMasterDetail();
	}

	public CCUsageVariantButton getUsageVariants()
	{
		return m_usageVariants;
	}

	// ----------------------------------------------------------------------
	// logic methods to be used by inheriting classes
	// ----------------------------------------------------------------------
	protected void clearDetail()
	{
		// Unlike closeDetailContent, discards the editor without a dirty check and also forgets
		// the grid row.
		destroyCurrentContent();
		m_detailUI = null;
		m_originalObjectInGrid = null;
		m_masterDetailUI.notifyMasterOnly();
	}

	protected void showDetail(final BEANCLASS originalObject, final ENUMEditMode requestedEditMode, boolean withCheckForDirty)
	{
		try
		{
			// A null bean also fails here, at getClass; both errors end in the catch below and go
			// to the status bar.
			if (!(originalObject instanceof Serializable))
				throw new Error("Class must implement interface Serializable in order to be cloned: " + originalObject.getClass());
			// The continuation re-enters with withCheckForDirty false, so the check runs once; if
			// the user answers No in the popup it never runs and no detail opens.
			if (withCheckForDirty)
			{
				// if there is an existing content we have to check if we can go on or not
				Runnable r = new Runnable()
				{
					@Override
					public void run()
					{
						// caution: the showDetail function will be called with information regarding the recursive check
						showDetail(originalObject, requestedEditMode, false);
					}
				};
				closeDetailContent(true, r);
				// Returns at once because the continuation may run later, from the popup.
				return;
			}
			// check edit mode
			ENUMEditMode editMode = adaptEditModeByAuthority(requestedEditMode, originalObject);
			// A denied NEW is an error, since there is no display mode for an object that does not
			// exist yet; a denied EDIT only informs the user and goes on read-only.
			if (requestedEditMode == ENUMEditMode.NEW && editMode == ENUMEditMode.DISPLAY)
			{
				throw new Error(I18N_daltenia_dataapp.txt("MESSAGE.missingAuthorization"));
			}
			if (requestedEditMode == ENUMEditMode.EDIT && editMode == ENUMEditMode.DISPLAY)
			{
				Statusbar.outputMessage(I18N_daltenia_dataapp.txt("MESSAGE.missingAuthorizationSwitchingToDisplayMode"));
			}
			m_originalObjectInGrid = originalObject;
			BEANCLASS detailObject = originalObject;
			// New beans are edited in place; others are cloned so the grid row stays unchanged
			// until a save.
			if (editMode != ENUMEditMode.NEW)
			{
				detailObject = (BEANCLASS) CloneUtil.createClone((Serializable) originalObject);
			}
			m_detailUI = m_dataGridViewListener.createDetailUI(editMode, detailObject);
			m_detailUI.prepareListener(new EditorBeanInstanceFrameOutestEditor.IListener()
				{
					@Override
					public void reactOnSave()
					{
						// Writes back only when the bean was not new, the editor is an
						// IEditorBeanInstance and its bean has exactly the original class;
						// otherwise the whole grid is refreshed.
						if (editMode != ENUMEditMode.NEW && m_detailUI instanceof IEditorBeanInstance
										&& ((IEditorBeanInstance) m_detailUI).getBean().getClass() == originalObject.getClass())
						{
							// the grid receives a clone of the edited bean, not the editor's instance
							BEANCLASS detailBeanClone = (BEANCLASS) CloneUtil.createClone((Serializable) m_detailUI.getBean());
							updateExistingItem(m_originalObjectInGrid, detailBeanClone);
							m_originalObjectInGrid = detailBeanClone;
						}
						else
						{
							refreshGrid();
						}
						// Passive listeners get the editor's own bean, not the clone put into the
						// grid.
						for (IBeanDataGridViewPassiveListener<BEANCLASS> passiveListener : m_passiveListeners)
						{
							passiveListener.reactOnSave(m_detailUI.getBean());
						}
					}

					@Override
					public void reactOnCancel()
					{
						// Returns false when the unsaved-changes popup is shown; passive listeners
						// are told of the cancel in either case.
						boolean closed = closeDetailContent(true, null);
						if (closed && editMode == ENUMEditMode.EDIT)
							destroyCurrentContent(); // in case of editing operations, we remove the current content of the detail
						for (IBeanDataGridViewPassiveListener<BEANCLASS> passiveListener : m_passiveListeners)
						{
							passiveListener.reactOnCancel();
						}
					}
				});
			// The layout switches only after the editor and its listener are in place.
			m_masterDetailUI.notifyMasterDetail();
			for (IBeanDataGridViewPassiveListener<BEANCLASS> passiveListener : m_passiveListeners)
			{
				passiveListener.reactOnSelectionForOpeningDetail(detailObject);
			}
		}
		catch (Throwable t)
		{
			// error output
			ErrorOutput.instance().outputErrorToStatusbar(t);

			// dealing with locks
			Throwable vt = ErrorOutput.instance().findValidationException(t);
			// A lock on the object reopens it read-only, skipping the dirty check.
			if (vt != null && vt instanceof LockException)
				showDetail(originalObject, ENUMEditMode.DISPLAY, false);

		}
	}

	private ENUMEditMode adaptEditModeByAuthority(ENUMEditMode editMode, BEANCLASS entityInstance)
	{
		try
		{
			// The action is the edit mode's toString and the entity id comes from the bean's
			// class; a denied request or any failure yields DISPLAY, so a requested EDIT becomes
			// DISPLAY.
			ARCCEntityRights request = new ARCCEntityRights();
			request.setAction(editMode.toString());
			request.setEntity(BCIRuntime.instance().getEntityIdByClass(entityInstance.getClass()));
			boolean authorized = AuthorizationManager.instance().checkIfUserIsAuthorized(request);
			if (authorized)
				return editMode;
			return ENUMEditMode.DISPLAY;
		}
		catch (Throwable t)
		{
			return ENUMEditMode.DISPLAY;
		}
	}

	protected String calculateKeyOfObject(BEANCLASS originalObject)
	{
		try
		{
			// Joins the value strings of the key properties with "/": values A and B give "A/B";
			// with no key properties the result is an empty string, and any failure becomes an
			// Error.
			List<DOFWProperty> kps = DOFWRepository.getKeyProperties(originalObject.getClass());
			StringBuffer sb = new StringBuffer();
			for (DOFWProperty kp : kps)
			{
				Object value = PojoManager.getPropertyValue(originalObject, kp.getName());
				String valueString = ValueManager.convertObject2ValueString(value);
				if (sb.length() != 0)
					sb.append("/");
				sb.append(valueString);
			}
			return sb.toString();
		}
		catch (Throwable t)
		{
			throw new Error("Could not calculate key of object: " + originalObject);
		}
	}

	/**
	 * Returns true once closed, false while the popup waits; Yes destroys the editor and calls
	 * again without the check so the continuation runs, No leaves everything open;
	 * m_originalObjectInGrid is kept.
	 */
	public boolean closeDetailContent(boolean withCheckForDirty, final Runnable continueOperation)
	{
		// close the existing content - check if content is dirty
		if (withCheckForDirty && m_detailUI != null && m_detailUI.checkIfContentIsDirty())
		{
			YESNOPopup popup = YESNOPopup.createInstance(SelfI18N.instance().lit("msgDataChangedContinueTitle"), SelfI18N.instance().lit("msgDataChangedContinue"),
							new YESNOPopup.IYesNoListener()
							{
								public void reactOnNo()
								{
								}

								public void reactOnYes()
								{
									destroyCurrentContent();
									closeDetailContent(false, continueOperation);
								}
							});
			popup.getModalPopup().setLeftTopReferenceCentered();
			return false;
		}

		// actual close
		destroyCurrentContent();
		m_detailUI = null;
		m_masterDetailUI.notifyMasterOnly();

		// do next operation
		if (continueOperation != null)
			continueOperation.run();
		return true;
	}

	protected void destroyCurrentContent()
	{
		// Leaves the field set; callers that close the detail clear it themselves.
		if (m_detailUI != null)
		{
			m_detailUI.destroy();
		}
	}

}
