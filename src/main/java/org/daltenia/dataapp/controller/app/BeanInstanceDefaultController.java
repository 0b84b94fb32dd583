/*
 * Gives a bean an editing controller with default rules: which properties are enabled, how they
 * are formatted and labelled, and a lock on the edited object. The edit mode is stored explicitly,
 * but getEditMode derives NEW or EDIT from the data context. Every mode change and the
 * constructors go through lockCurrentObject, which takes a lock named by the bean class and the
 * key from calculateKeyOfObject, with m_uuid as owner. unlockCurrentObject releases it through
 * setEditMode, destroy or the cleaner callback. Enabling of key properties combines the edit mode
 * with two metadata checks: automatic assignment and assignment from the parent's embedded
 * mapping.
 */
package org.daltenia.dataapp.controller.app;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccaddons.pbc.datagridview2.PropertyFormatData;
import org.daltenia.ccaddons.pbc.datagridview2.Util;
import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.gc.CentralCleaner;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.lock.LockManager;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.logic.meta.DataAppEmbeddedClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.meta.DataAppValidationInfo;
import org.daltenia.dataapp.logic.resolve.ControllerResolver;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.valuemgmt.UniqueIdCreator;
import org.daltenia.util.valuemgmt.ValueManager;

/** Don't implement the interface directly, rather for your specific business classes overwrite the methods in the 
 * default implementation of IBeanInstanceController to implement desired behavior.
 */
public abstract class BeanInstanceDefaultController<BEANCLASS> implements IBeanInstanceController<BEANCLASS> {

	/**
	 * Owner id for every lock this controller takes; the same value must reach unlock, or the lock
	 * stays held.
	 */
	private String m_uuid = UniqueIdCreator.createUUID();
	
	private BEANCLASS m_bean;
	
	protected DataContext<BEANCLASS, DCKey> m_dataContext;

	/**
	 * Format data cached by property name only, for the controller's lifetime, so the bean
	 * argument of findPropertyFormatData does not affect the entry.
	 */
	private Map<String, PropertyFormatData> m_bufferedPropertyFormatData = new HashMap<>();

	private ENUMEditMode m_explicitEditMode;
	
	/**
	 * Built lazily by initializePropertiesParentAssigned; null means not yet computed, and once
	 * set it is never rebuilt.
	 */
	private Set<String> m_propertiesParentAssigned = null;

	/**
	 * Set together with m_currentLockObjectId only after a lock call returns; a non-null id is
	 * what tells unlockCurrentObject a lock is held.
	 */
	private String m_currentLockObjectType = null;
	
	private String m_currentLockObjectId = null;
	
	public BeanInstanceDefaultController (DataContext<BEANCLASS, DCKey> dataContext, ENUMEditMode editMode) {
		m_dataContext = dataContext;
		m_bean = dataContext.getHomeObject();
		m_explicitEditMode = editMode;
		// NEW is never stored; getEditMode reports NEW itself when a top-level context is new.
		if (m_explicitEditMode == ENUMEditMode.NEW) {
			m_explicitEditMode = ENUMEditMode.EDIT;
		}
		// Runs during super construction, so a subclass's calculateKeyOfObject sees its own fields
		// still uninitialised.
		lockCurrentObject();
	}
	
	public BeanInstanceDefaultController (DataContext<BEANCLASS, DCKey> dataContext, BEANCLASS bean, ENUMEditMode editMode) {
		m_dataContext = dataContext;
		m_bean = bean;
		m_explicitEditMode = editMode;
		if (m_explicitEditMode == ENUMEditMode.NEW) {
			m_explicitEditMode = ENUMEditMode.EDIT;
		}
		lockCurrentObject();
	}
	
	@Override
	public BEANCLASS getBean () {
		return m_bean;
	}

	@Override
	public DCDataContext<BEANCLASS> getDataContext () {
		return null;
	}

	@Override
	public void setEditMode (ENUMEditMode editMode) {
			m_explicitEditMode = editMode;
			if (m_explicitEditMode == ENUMEditMode.NEW) {
				m_explicitEditMode = ENUMEditMode.EDIT;
			}
			// Any mode other than EDIT, including DISPLAY, releases a held lock.
			if (m_explicitEditMode == ENUMEditMode.EDIT) {
				lockCurrentObject();
			} else {
				unlockCurrentObject();
			}
	}

	@Override
	public ENUMEditMode getEditMode () {
		// Only an explicit DISPLAY overrides; any other stored mode is replaced by what the
		// context says. For example, a top-level context whose isNew is true reports NEW even
		// though EDIT was stored.
		if (m_explicitEditMode == ENUMEditMode.DISPLAY) {
			return m_explicitEditMode;
		}
		if (m_dataContext.getParentDataContext() == null) {
			if (m_dataContext.isNew()) {
				return ENUMEditMode.NEW;
			} else {
				return ENUMEditMode.EDIT;
			}
		}
		// Items inside a parent context are always reported as EDIT, never NEW.
		return ENUMEditMode.EDIT;
	};

	@Override
	public boolean isMandatory (String propertyName) {
		return false;
	}

	@Override
	public boolean isKey (String propertyName) {
		return false;
	}

	@Override
	public String getLabelText (String propertyName) {
		return ValueManager.toUpperCaseText(propertyName);
	}

	@Override
	public String getDescription (String propertyName) {
		return null;
	}
	
	@Override
	public Object getSortValue (String propertyName) {
		return null;
	}

	@Override
	public boolean isEnabled (String propertyName) {
			switch (getEditMode()) {
			
			case DISPLAY:
				return false;
				
			case EDIT:
				// On a persisted top-level object keys are always locked; in a child context a key
				// stays editable unless it is auto-assigned or filled from the parent mapping.
				if (isKey(propertyName)) {
					if (m_dataContext.getParentDataContext() == null) {
						return false;
					}
					if (isAutoAssigned(propertyName)) {
						return false;
					}
					if (isParentAssigned(propertyName)) {
						return false;
					}
				}
				return true;
				
			// Reached only for a new top-level object, because getEditMode returns NEW only when
			// there is no parent context.
			case NEW:
				if (isKey(propertyName)) {
					if (isAutoAssigned(propertyName)) {
						return false;
					}
					if (isParentAssigned(propertyName)) {
						return false;
					}
				}
				return true;
			}
			
		return true;
	}

	@Override
	public boolean isRendered (String propertyName) {
		return true;
	}

	@Override
	public ValidValuesBinding getValidValues (String propertyName) {
		return null; 
	}

	@Override
	public void validate (ValidationResult result) {
		// The default validation only synchronizes; subclasses add the checks.
		synchronize (result);
	}

	@Override
	public void synchronize (ValidationResult result) {
		// nothing else to be synchronized
	}

	@Override
	public void save (ValidationResult result) {
		throw new Error("Not implemented.");
	}

	@Override
	public void save (ValidationResult result, boolean ignoreWarnings) {
		throw new Error("Not implemented.");
	}

	@Override
	public void delete (ValidationResult result) {
		throw new Error("Not implemented.");
	}

	@Override
	public String getAlign (String property) {
		// Each getter reads the cached PropertyFormatData, so the first call per property pays for
		// readPropertyFormatData.
		return findPropertyFormatData(getBean(), property).getAlign();
	}

	@Override
	public String getFormat (String propertyName) {
		return findPropertyFormatData(getBean(), propertyName).getFormat();
	}

	@Override
	public String getFormatmask (String propertyName) {
		return findPropertyFormatData(getBean(), propertyName).getFormatmask();
	}
	
	@Override
	public String getTimeZone (String propertyName) {
		return findPropertyFormatData(getBean(), propertyName).getTimezone();
	}

	@Override
	public String getEncryption (String propertyName) {
		return "SHA512";
	}

	@Override
	public boolean getFlush (String propertyName) {
		return true;
	}

	@Override
	public int getFlushtimer (String propertyName) {
		return -1;
	}
	
	@Override
	public Integer getMaxlength (String propertyName) {
		return null;
	}

	@Override
	public String getRegularExpression (String propertyName) {
		return null;
	}

	@Override
	public String getRegularExpressionExplanation (String propertyName) {
		return null;
	}

	@Override
	public boolean isActionEnabled (String action) {
		return true;
	}

	@Override
	public boolean executeAction (String action) {
		return false;
	}

	@Override
	public Object getRefEntity (String propertyName) {
		return null;
	}

	@Override
	public String getRefText (String propertyName) {
		return null;
	}

	@Override
	public boolean checkIfValidValuesBindingCanBeBuffered (String property) {
		return true;
	}

	@Override
	public boolean checkIfValidValuesEditorIsAvailable (String property) {
		return false;
	}

	/** Only available after the bean has been successfully set!
	 */
	public Class getBeanClass() {
		return m_bean.getClass();
	}
	
	@Override
	public void destroy () {
		try {
			// Errors while releasing are swallowed so that destroy always completes.
			unlockCurrentObject();
		} catch (Throwable t) {
			// ignore any error
		}
	}
	
	private void lockCurrentObject () {
		// Cleared first, so a run that returns early leaves no lock recorded.
		m_currentLockObjectType = null;
		m_currentLockObjectId = null;
		
		if (getEditMode() != ENUMEditMode.EDIT) {
			return;
		}
		
		// Items of a collection are never locked, only the top-level object.
		if (getDataContext().getParentDataContext() != null) {
			// no lock for items that are part of a collection
			return;
		}
		
		BEANCLASS homeObject = getDataContext().getHomeObject();
		String lockId = calculateKeyOfObject(homeObject);
		// A null key from calculateKeyOfObject means the bean is not locked at all.
		if (lockId == null) {
			// just don't lock for this bean
			return;
		}

		// lock
		LockManager.instance().lockWithError(homeObject.getClass().getName(), calculateKeyOfObject(homeObject), m_uuid, "Controller: "+getClass().getName());
		// Recorded only after the lock call returns, so a failing lock call leaves nothing to
		// release.
		m_currentLockObjectType = homeObject.getClass().getName();
		m_currentLockObjectId = lockId;
		
		// register with Central Cleaner
		CentralCleaner.instance().register(this, new Runnable () {
			@Override
			public void run () {
				unlockCurrentObject();
			}
		});
		
	}

	private void unlockCurrentObject () {
		// Idempotent: a second call, or a call when no lock was taken, does nothing.
		if (m_currentLockObjectId != null) {
			LockManager.instance().unlock(m_currentLockObjectType, m_currentLockObjectId, m_uuid); 
			m_currentLockObjectId = null;
			m_currentLockObjectType = null;
		}
	}
	
	private PropertyFormatData findPropertyFormatData (Object bean, String propertyName) {
		PropertyFormatData pfd = m_bufferedPropertyFormatData.get(propertyName);
		if (pfd == null) {
			pfd = readPropertyFormatData(propertyName);
			m_bufferedPropertyFormatData.put(propertyName, pfd);
		}
		return pfd;
	}

	/** Usually some business specific implementation that e.g. uses pojo manager to retrieve the key value(s) of the bean, or similar
	 * high performance implementation.
	 */
	abstract protected String calculateKeyOfObject (BEANCLASS bean);
	
	/** Standard implementation makes a reflection lookup. Overwrite this method to directly access the format data.
	 */
	protected PropertyFormatData readPropertyFormatData (String propertyName) {
		PropertyFormatData pfd = Util.instance().proposePropertyFormatData(getBeanClass(), propertyName);
		return pfd;
	}
	
	
	private boolean isAutoAssigned (String propertyName) {
		// Auto-assigned when either the validation metadata marks number-range auto increment or
		// the DOFW property is auto-increment; missing metadata on both sides gives false.
		DataAppValidationInfo dvi = DataAppRepository.getValidationInfo(getBeanClass(), propertyName);
		if (dvi != null) {
			if (dvi.getAutoIncrementByNumberRange()) {
				return true;
			}
		}
		DOFWProperty dpr = DOFWRepository.getProperty(getBeanClass(), propertyName);
		if (dpr != null) {
			if (dpr.getAutoIncrement()) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean isUppercase (String propertyName) {
		return false;
	}

	@Override
	public boolean isLowercase (String propertyName) {
		return false;
	}

	@Override
	public String getRestrictToKeys (String property) {
		return null;
	}
	
	protected boolean isParentAssigned (String propertyName) {
		initializePropertiesParentAssigned();
		return m_propertiesParentAssigned.contains(propertyName);
	}
	
	/**
	 * Marks properties that the parent fills: looks up the parent's embedded class mapping for the
	 * parent content type, decodes its home entity mapping, and takes those bean properties that
	 * appear among the decoded keys. Top-level contexts or a null content type give an empty set.
	 * Any failure is logged and leaves whatever was added so far.
	 */
	protected void initializePropertiesParentAssigned () {
		if (m_propertiesParentAssigned == null) {
			m_propertiesParentAssigned = new HashSet<>();

			if (m_dataContext.getParentDataContext() != null) {
				try {
					Class parentBeanClass = m_dataContext.getParentDataContext().getHomeObject().getClass();
					Object parentBeanContentType = m_dataContext.getParentContextContentType();
					if (parentBeanContentType != null) {
						for (BeanIntrospector.PropertyIntrospectionInfo pii : BeanIntrospector.readPropertiesAsList(getBeanClass())) {
							DataAppEmbeddedClassMapping ecm = DataAppRepository.getEmbeddedClassMapping(parentBeanClass, parentBeanContentType.toString());
							if (ecm != null) {
								String hem = ecm.getHomeEntityMapping();
								Map<String,String> hemMap = ValueManager.decodeComplexValue(hem);
								if (hemMap != null) {
									if (hemMap.containsKey(pii.getPropertyName())) {
										m_propertiesParentAssigned.add(pii.getPropertyName()); 
									}
								}
							}
						}

					}
				} catch (Throwable t) {
					AppLog.L.log(AppLog.LL_INF, "Problem during initializePropertiesParentAssigned", t);
				}
			}
					
		}
	}
	
	protected IBeanInstanceController getControllerForParent () {
		DataContext myDataContext = this.getDataContext();
		DataContext parentDataContext = myDataContext.getParentDataContext();
		if (parentDataContext != null) {
			// The parent controller is resolved with this controller's current edit mode.
			return ControllerResolver.getBeanInstanceController(getEditMode(), (DCDataContext) parentDataContext);		
		}
		return null;
	}

	protected IBeanInstanceController getControllerForEmbeddedChild (Object childBean) {
		// Resolves with this controller's own data context and edit mode; childBean does not take
		// part.
		return ControllerResolver.getBeanInstanceController(getEditMode(), this.getDataContext());		
	}
	
}
