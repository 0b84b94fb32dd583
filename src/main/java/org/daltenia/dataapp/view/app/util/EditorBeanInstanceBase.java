/*
 * Manages a page bean that edits a single bean instance. prepare stores the data context, resolves
 * a controller for the edit mode, and builds a BeanInstanceAdapter. Most getters forward to that
 * adapter or controller, so they need prepare to have run; only getStatus and getStatusOverall
 * fall back to OK before then. findAreaStatus reports ERROR for a page region in two cases: an
 * editor page bean nested in the region is not OK, or the current validation result has info for
 * the bean properties the region shows. Those property and page bean sets come from parsing the
 * page and are cached per area id.
 */
package org.daltenia.dataapp.view.app.util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.resolve.ControllerResolver;
import org.daltenia.dataapp.logic.validation.ValidationQuery;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.util.PageParseForPropertiesUtil;
import org.daltenia.dataapp.view.app.BeanViewFactory;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.ENUMEditorStatus;
import org.daltenia.dataapp.view.app.IAreaStatus;
import org.daltenia.dataapp.view.app.IEditorBeanInstance;
import org.daltenia.dataapp.view.app.IEditorPageBean;
import org.daltenia.dataapp.view.app.adapters.BeanActionAdapter;
import org.daltenia.dataapp.view.app.adapters.BeanInstanceAdapter;
import org.daltenia.dataapp.view.app.adapters.BeanPropertyAdapter;
import org.daltenia.jsfserver.base.faces.event.ActionEvent;
import org.daltenia.jsfserver.pagebean.IDestroyable;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.pagebean.PageBean;
import org.daltenia.jsfserver.streamstore.personalization.PersonalizedValueMap;

public abstract class EditorBeanInstanceBase<BEANCLASS> extends PageBean implements IEditorPageBean,
		IEditorBeanInstance<BEANCLASS>, IDestroyable, IAreaStatus {

	/**
	 * Ignores every selection; it can be passed where a listener is required but no reaction is
	 * wanted.
	 */
	public static class DefaultSelectionModeListener implements ISelectionModeListener {

		@Override
		public void reactOnPropertySelection(String propertyName) {
		}

	}

	public interface ISelectionModeListener {

		public void reactOnPropertySelection(String propertyName);

	}

	/**
	 * Null until prepareRunningInSelectionMode sets it; the adapter callback checks for null
	 * before forwarding.
	 */
	ISelectionModeListener m_selectionModeListener;

	DCDataContext<?> m_dataContext;

	BeanInstanceAdapter<BEANCLASS> m_instanceAdapter;

	IBeanInstanceController<BEANCLASS> m_controller;

	/**
	 * prepare for new editing
	 */
	public void prepare(ENUMEditMode editMode, DCDataContext<?> dataContext, BEANCLASS bean) {
		m_dataContext = dataContext;
		m_pers = createPersonalizedValueMap();
		// The cached queries are bound to the previous bean, so they are dropped before the new
		// bean is set up.
		m_validationQueryOwnProperties = null;
		m_areaValidationQueries.clear();
		// The controller is created first because the adapter is built around it.
		m_controller = createBeanInstanceController(editMode, dataContext, bean);
		// The callback reads m_selectionModeListener when it fires, so a listener set later by
		// prepareRunningInSelectionMode is still reached.
		m_instanceAdapter = createBeanInstanceAdapter(bean, m_controller, new BeanInstanceAdapter.DefaultListener() {
			@Override
			public void reactOnSelectedWhenRunningInSelectionMode(String property) {
				if (m_selectionModeListener != null)
					m_selectionModeListener.reactOnPropertySelection(property);
			}
		});
		m_instanceAdapter.setUsedInGridLine(false);
		// Subclass hook that runs once the adapter and controller exist.
		processPostPrepare();
	}

	/**
	 * Dereferences the adapter, so it must follow prepare.
	 */
	public void prepareRunningInSelectionMode(ISelectionModeListener listener) {
		m_selectionModeListener = listener;
		m_instanceAdapter.setRunningInSelectionMode(true);
	}

	public void highlightProperty(String property) {
		m_instanceAdapter.hightlightPropertyAdapter(property);
	}

	public Map<String, BeanPropertyAdapter<BEANCLASS>> getAdapters() {
		return m_instanceAdapter.getAdapters();
	}

	public Map<String, BeanActionAdapter<BEANCLASS>> getActions() {
		return m_instanceAdapter.getActions();
	}

	public Map<String, IPageBean> getBeanGrids() {
		return m_instanceAdapter.getBeanGrids();
	}

	public Map<String, IPageBean> getBeanDetails() {
		return m_instanceAdapter.getBeanDetails();
	}

	public String getStatusImage() {
		return m_instanceAdapter.getStatusImage();
	}

	public String getStatusOverallImage() {
		return m_instanceAdapter.getStatusOverallImage();
	}

	public String getStatusColor() {
		return m_instanceAdapter.getStatusColor();
	}

	public String getStatusOverallColor() {
		return m_instanceAdapter.getStatusOverallColor();
	}

	public String getStatusBgpaint() {
		return m_instanceAdapter.getStatusBgpaint();
	}

	public String getStatusOverallBgpaint() {
		return m_instanceAdapter.getStatusOverallBgpaint();
	}

	public IPageBean getBeanDetail(String embeddedId) {
		return m_instanceAdapter.getBeanDetail(embeddedId);
	}

	public IPageBean getBeanGrid(String embeddedId) {
		return m_instanceAdapter.getBeanGrid(embeddedId);
	}

	/**
	 * get ignores stored entries and works out each key's value on demand; the key is turned into
	 * a string with "" + key, so a null key is looked up as "null". For example, an area in ERROR
	 * gives the error image, and any other area gives null.
	 */
	public class AreaStatusImageMap extends HashMap<String, String> {

		@Override
		public String get(Object key) {
			ENUMEditorStatus es = findAreaStatus("" + key);
			if (es == ENUMEditorStatus.ERROR)
				return DataAppUtil.getErrorImage();
			else
				return null;
		}

	}
	

	/**
	 * Works like AreaStatusImageMap but returns the paint expression "error()" for an area in
	 * ERROR.
	 */
	public class AreaStatusBgpaintMap extends HashMap<String, String> {

		@Override
		public String get(Object key) {
			ENUMEditorStatus es = findAreaStatus("" + key);
			if (es == ENUMEditorStatus.ERROR)
				return "error()";
			else
				return null;
		}
		
	}

	long m_saveTimestamp = System.currentTimeMillis();

	ValidationQuery m_validationQueryOwnProperties;

	private PersonalizedValueMap m_pers;

	AreaStatusImageMap m_areaStatusImage = new AreaStatusImageMap();

	AreaStatusBgpaintMap m_areaStatusBgpaint = new AreaStatusBgpaintMap();
	
	/**
	 * Both caches are filled lazily, one entry per area id. The query cache is cleared on each
	 * prepare; the page bean name cache is never cleared.
	 */
	Map<String,ValidationQuery> m_areaValidationQueries = new HashMap();
	
	Map<String,Set<String>> m_areaPageBeanNames = new HashMap();

	public AreaStatusImageMap getAreaStatusImage() {
		return m_areaStatusImage;
	}
	
	public AreaStatusBgpaintMap getAreaStatusBgpaint() {
		return m_areaStatusBgpaint;
	}

	public ENUMEditMode getEditMode() {
		return m_instanceAdapter.getEditMode();
	}

	/**
	 * These checks read the mode from the controller, while getEditMode reads it from the adapter.
	 */
	public boolean isEditModeDisplay() {
		return m_controller.getEditMode() == ENUMEditMode.DISPLAY;
	}

	public boolean isEditModeNew() {
		return m_controller.getEditMode() == ENUMEditMode.NEW;
	}

	public boolean isEditModeEdit() {
		return m_controller.getEditMode() == ENUMEditMode.EDIT;
	}

	public boolean isEditModeNewOrEdit() {
		ENUMEditMode editMode = m_controller.getEditMode();
		return editMode == ENUMEditMode.EDIT || editMode == ENUMEditMode.NEW;
	}

	public DCDataContext<?> getDataContext() {
		return m_dataContext;
	}

	@Override
	public BEANCLASS getBean() {
		return m_instanceAdapter.getBean();
	}

	public ValidationResult getCurrentValidationResult() {
		return m_instanceAdapter.getCurrentValidationResult();
	}

	public IBeanInstanceController<BEANCLASS> getController() {
		return m_instanceAdapter.getController();
	}

	public BeanInstanceAdapter<BEANCLASS> getInstanceAdapter() {
		return m_instanceAdapter;
	}

	public void onCheckBeanAction(ActionEvent event) {
		m_instanceAdapter.onCheckBeanAction(event);
	}

	public PageBean getPageBean() {
		return this;
	}

	public PersonalizedValueMap getPers() {
		return m_pers;
	}

	public ENUMEditorStatus getStatus() {
		// Returns OK until prepare has created the adapter.
		return m_instanceAdapter != null ? m_instanceAdapter.getStatus() : ENUMEditorStatus.OK;
	}

	public ENUMEditorStatus getStatusOverall() {
		return m_instanceAdapter != null ? m_instanceAdapter.getStatusOverall() : ENUMEditorStatus.OK;
	}

	public ENUMEditorStatus getStatusOfActualContent() {
		// Only an invalid result can give ERROR, and only when its info touches a property this
		// page references; no result, a valid result, or unrelated info all give OK.
		ValidationResult vr = getCurrentValidationResult();
		if (vr != null) {
			if (vr.isValid() == false) {
				ValidationQuery vf = calculateValidationQueryOfShownContent();
				boolean withError = vr.checkIfContainsInfo(vf);
				if (withError) {
					return ENUMEditorStatus.ERROR;
				}
				return ENUMEditorStatus.OK;
			}
		}
		return ENUMEditorStatus.OK;
	}

	/**
	 * Depends on prepare having run; the adapter is destroyed before the controller.
	 */
	public void destroy() {
		m_instanceAdapter.destroy();
		m_controller.destroy();
	}

	public ENUMEditorStatus findAreaStatus(String areaId) {
		ValidationResult vr = getCurrentValidationResult();
		// A result with no info short-circuits to OK, so the page is not parsed for areas that
		// cannot be in error.
		if (vr != null && vr.checkIfContainsInfo()) {
			// Nested page beans are checked before the area's own properties, so an error in a
			// nested editor is found without building a query.
			if (checkIfContainedPageBeansHasError(areaId)) {
				return ENUMEditorStatus.ERROR;
			}
			ValidationQuery vq = findCreateValidationQueryForArea(areaId);
			if (vr.checkIfContainsInfo(vq)) {
				return ENUMEditorStatus.ERROR;
			}
		}
		return ENUMEditorStatus.OK;
	}

	/**
	 * Built once per prepare from the properties the page references, bound to the prepared bean.
	 * A page without properties gives an empty query.
	 */
	protected ValidationQuery calculateValidationQueryOfShownContent() {
		if (m_validationQueryOwnProperties == null) {
			m_validationQueryOwnProperties = new ValidationQuery();
			Set<String> myPropertiesInPage = PageParseForPropertiesUtil.instance().parsePage(getPageName());
			// If the page has no properties, the query stays empty.
			if (myPropertiesInPage.size() > 0)
				m_validationQueryOwnProperties.addBeanProperties(getBean(), myPropertiesInPage);
		}
		return m_validationQueryOwnProperties;
	}

	private BeanInstanceAdapter<BEANCLASS> createBeanInstanceAdapter(BEANCLASS bean, IBeanInstanceController<BEANCLASS> controller, BeanInstanceAdapter.IListener listener) {
		return BeanViewFactory.createBeanInstanceAdapter(this, bean, controller, listener);
	}

	/**
	 * By default only the edit mode and data context choose the controller, and the data context
	 * is cast to DCDataContext; subclasses can override this to use the bean.
	 */
	protected IBeanInstanceController<BEANCLASS> createBeanInstanceController(ENUMEditMode editMode, DataContext<?, ?> dataContext, BEANCLASS bean) {
		return ControllerResolver.getBeanInstanceController(editMode, (DCDataContext)dataContext);
	}

	public boolean checkIfContentIsDirty() {
		return true;
	}

	protected void processPostPrepare() {
	}

	protected PersonalizedValueMap createPersonalizedValueMap() {
		// Keyed by the runtime class name, so each concrete editor keeps its own personalized
		// values.
		return new PersonalizedValueMap(getClass().getName());
	}
	
	private Set<String> findPageBeanNames(String areaId) {
		Set<String> result = m_areaPageBeanNames.get(areaId);
		if (result == null) {
			// The names are page bean references found within the area; findPageBean resolves only
			// some of them.
			result = PageParseForPropertiesUtil.instance().parsePageForPageBeans(getPageName(), areaId);
			m_areaPageBeanNames.put(areaId, result);
		}
		return result;
	} 
	
	private ValidationQuery findCreateValidationQueryForArea(String areaId) {
		ValidationQuery result = m_areaValidationQueries.get(areaId);
		if (result == null) {
			// The area's properties are bound to the bean current at the time of the first lookup
			// after prepare.
			Set<String> propertiesInThisArea = PageParseForPropertiesUtil.instance().parsePageForAdapters(getPageName(), areaId);
			result = new ValidationQuery();
			result.addBeanProperties(getBean(), propertiesInThisArea);
			m_areaValidationQueries.put(areaId, result);
		}
		return result;
	}

	private boolean checkIfContainedPageBeansHasError(String areaId) {
		Set<String> names = findPageBeanNames(areaId);
		// Returns true on the first page bean whose status is anything other than OK, not only
		// ERROR; beans that do not resolve or are not IEditorPageBean are skipped.
		for (String name : names) {
			IPageBean pb = findPageBean(name);
			if (pb != null) {
				if (pb instanceof IEditorPageBean) {
					if (((IEditorPageBean)pb).getStatus() != ENUMEditorStatus.OK)
						return true;
				}
			}
		}
		return false;
	}
	
	private IPageBean findPageBean(String key) {
		// Only names with the prefix "beanDetails." resolve; "beanDetails.address" looks up
		// "address" in getBeanDetails(), and any other name gives null.
		if ( key.startsWith("beanDetails.")) {
			String name = key.substring("beanDetails.".length());
			return getBeanDetails().get(name);
		}
		return null;
	}
}
