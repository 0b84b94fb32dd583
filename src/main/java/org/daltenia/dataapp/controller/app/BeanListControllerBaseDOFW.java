/*
 * Base list controller for a collection held in a DCDataContext, with items supplied by readBeans.
 * Each item gets its own instance controller, resolved from a child data context with the list's
 * edit mode. Validation and synchronization are delegated to these controllers, and validation
 * then checks the items for duplicate composite keys. Properties marked for auto sequence in
 * BCIRuntime are collected at construction. They are used to renumber items in order and to sort
 * lists. Auto-count properties give a new item the highest existing value plus one.
 */
package org.daltenia.dataapp.controller.app;

import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.daltenia.ccee.datacontext.attach.ADCICacheSql;
import org.daltenia.ccee.db.cache.CACHESql;
import org.daltenia.ccee.db.dofw.DOFWProperty;
import org.daltenia.ccee.db.dofw.DOFWRepository;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.beancreation.meta.BCIProperty;
import org.daltenia.dataapp.logic.beancreation.meta.BCIRuntime;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.resolve.ControllerResolver;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.valuemgmt.PojoManager;
import org.daltenia.util.valuemgmt.ValueManager;

public abstract class BeanListControllerBaseDOFW<BEANCLASS,CONTEXTCLASS extends DCDataContext<?>> implements IBeanListController<BEANCLASS> {

	CONTEXTCLASS m_dataContext;

	private ENUMEditMode m_explicitEditMode;

	protected Class<BEANCLASS> m_beanClass; 

	protected String m_embeddedId;
	
	protected Class<DCDataContext<BEANCLASS>> m_dataContextClass;
	
	/**
	 * Filled once in the constructor; only its first element is used for sorting.
	 */
	protected Set<String> m_autoSequenceProperties = new HashSet<>();
	
	public BeanListControllerBaseDOFW (ENUMEditMode editMode, CONTEXTCLASS dataContext, Class<BEANCLASS> beanClass, String embeddedId) {
		m_dataContext = dataContext;
		m_explicitEditMode = editMode;
		m_beanClass = beanClass;
		m_dataContextClass = resolveDataContextClass(beanClass);
		m_embeddedId = embeddedId;
		if (m_explicitEditMode == ENUMEditMode.NEW) {
			m_explicitEditMode = ENUMEditMode.EDIT;
		}
		// Must follow the assignment of m_beanClass, whose name selects the properties.
		initializeAutoaSequenceProperties();
	}

	@Override
	public void setEditMode (ENUMEditMode editMode) {
		m_explicitEditMode = editMode;
		if (m_explicitEditMode == ENUMEditMode.NEW) {
			m_explicitEditMode = ENUMEditMode.EDIT;
		}
	}
	@Override
	public ENUMEditMode getEditMode () {
		// Unlike the instance controller, returns the stored mode unchanged, so it is never NEW.
		return m_explicitEditMode;
	}

	public String getEmbeddedId () {
		return m_embeddedId;
	}
	
	public CONTEXTCLASS getContext () {
		return m_dataContext;
	}

	public CONTEXTCLASS getDataContext () {
		return m_dataContext;
	}
	
	public CACHESql CACHESql () {
		return ADCICacheSql.CACHESql(getContext());
	}

	@Override
	public void validate (ValidationResult result) {
		// Items are validated first, then duplicate keys; both add to the same result.
		validateItems(result);
		validateDuplicateKeys(result);
	}
	
	@Override
	public void synchronize (ValidationResult result) {
		synchronizeItems (result);
	}
	
	@Override
	public String getColumnHeader (String propertyName) {
		return propertyName;
	}
	
	public DCDataContext<BEANCLASS> getDataContextForItem (BEANCLASS bean) {
		return (DCDataContext<BEANCLASS>) m_dataContext.getCreateChildDataContext(bean);
	}

	@Override
	public IBeanInstanceController<BEANCLASS> createBeanController (BEANCLASS item) {
		DCDataContext<?> beanContext = getContext().getCreateChildDataContext(item);
		// The item is bound to a child data context of the list, and its controller is resolved
		// with the list's edit mode.
		return (IBeanInstanceController) ControllerResolver.getBeanInstanceController(getEditMode(), beanContext);
	}

	@Override
	public void notifyBeanSequence (Collection<BEANCLASS> beanSequence) {
		// Queries BCIRuntime again rather than reading m_autoSequenceProperties.
		Collection<BCIProperty> props = BCIRuntime.instance().getPropertiesWithAutoSequenceByClassName(m_beanClass.getName());
		if (props == null) {
			return;
		}
		// Numbers beans from 1 in iteration order and writes that number to every auto-sequence
		// property; three beans get 1, 2 and 3.
		int counter = 0;
		for (BEANCLASS bean : beanSequence) {
			counter++;
			for (BCIProperty prop : props) {
				PojoManager.setPropertyValue(bean, prop.getId(), counter);
			}
		}
	}
	
	@Override
	public void sortBeansIfRequired (List<BEANCLASS> items) {
		sortBeansByAutoSequenceProperties(items);
	}
	
	@Override
	public boolean isItemSequenceRelevant () { 
		// True when at least one auto-sequence property exists.
		return m_autoSequenceProperties.size() > 0;
	}

	
	protected IBeanInstanceController<?> getControllerForOwner () {
		return ControllerResolver.getBeanInstanceController(getEditMode(), (DCDataContext<?>) getDataContext());
	}

	protected IBeanInstanceController<BEANCLASS> getControllerForItem (BEANCLASS item) {
		return createBeanController(item);
	}
	
	protected void initializeNewItem (BEANCLASS item) {
		// The new item is numbered against the items currently returned by readBeans.
		List<BEANCLASS> existingItems = readBeans();
		initializeNewItemAutoCount(item, existingItems);
	}
	
	/**
	 * For each auto-count property, finds the highest Integer or Long value among existing items,
	 * starting from 0 and skipping nulls and other types. It then writes highest+1 in the setter's
	 * type. For example, existing values 3, 7 and null give 8, and an empty list gives 1.
	 */
	protected void initializeNewItemAutoCount (BEANCLASS item, List<BEANCLASS> existingItems) {
		List<String> autoCountProperties = DataAppRepository.findValidationInfoAutoCountProperties(m_beanClass);
		for (String property : autoCountProperties) {
			int highest = 0;
			try {
				BeanIntrospector.PropertyIntrospectionInfo pii = BeanIntrospector.readProperty(m_beanClass, property);
				if (pii != null) {
					if (pii.getGetter() != null && pii.getSetter() != null) {
						Method getter = pii.getGetter();
						for (BEANCLASS existingItem : existingItems) {
							Object value = getter.invoke(existingItem);
							if (value != null) {
								if (value instanceof Integer) {
									int valueInt = ((Integer) value).intValue();
									if (valueInt > highest) {
										highest = valueInt;
									}
								} else if (value instanceof Long) {
									// Long values are narrowed with intValue before comparison.
									int valueInt = ((Long) value).intValue();
									if (valueInt > highest) {
										highest = valueInt;
									}
								}
							}
						}
						Method setter = pii.getSetter();
						// Setters without exactly one parameter are skipped without notice.
						if (setter.getParameterTypes().length == 1) {
							if (setter.getParameterTypes()[0] == Integer.class) {
								setter.invoke(item, new Integer(highest+1));
							} else if (setter.getParameterTypes()[0] == Integer.TYPE) {
								setter.invoke(item, highest+1);
							} else if (setter.getParameterTypes()[0] == Long.class) {
								setter.invoke(item, new Long(highest+1));
							} else if (setter.getParameterTypes()[0] == Long.TYPE) {
								setter.invoke(item, highest+1L);
							} else {
								// Thrown inside the try, so it is caught below, logged, and the
								// next property is processed.
								throw new Error("Property "+property+" is defined as autoCount, but setter is not of type Integer, int, Long or long: "+setter);
							}
						}
					}
				}
			} catch (Throwable t) {
				AppLog.L.log(AppLog.LL_INF, "Problem during initializeNewItemAutoCount: "+property, t);
				continue;
			}
		}
	}
	
	
	
	protected void validateItems (ValidationResult result) {
		List<BEANCLASS> items = readBeans();
		for (BEANCLASS item : items) {
			validateItem (item, result);
		}
	}

	protected void synchronizeItems (ValidationResult result) {
		List<BEANCLASS> items = readBeans();
		for (BEANCLASS item : items) {
			synchronizeItem (item, result);
		}
	}
	
	protected void validateItem (BEANCLASS item, ValidationResult result) {
		IBeanInstanceController<BEANCLASS> instanceController = createBeanController(item);
		// The result is scoped to the owner home object and the item, so messages point at that
		// item.
		instanceController.validate(result.withContext(m_dataContext.getHomeObject(), item));
	}
	
	protected void synchronizeItem (BEANCLASS item, ValidationResult result) {
		IBeanInstanceController<BEANCLASS> instanceController = createBeanController(item);
		instanceController.synchronize(result.withContext(m_dataContext.getHomeObject(), item));
	}

	protected void validateDuplicateKeys (ValidationResult result) {
		List<BEANCLASS> items = readBeans();
		if (items.size() == 0) {
			return;
		}
		// Key properties are taken from the first item's class and applied to all items.
		BEANCLASS firstItem = items.get(0);
		List<DOFWProperty> keyProperties = DOFWRepository.getKeyProperties(firstItem.getClass());
		Map<String, BEANCLASS> alreadyUsedKeys = new HashMap<String, BEANCLASS>();
		// Starting at -1 makes the first item's index 0, so each item gets its own pseudo value.
		int counter = -1; // takes care that auto increment fields which are 0 are not detected as duplicate
		for (BEANCLASS item : items) {
			counter++;
			String key = "";
			for (DOFWProperty keyProperty : keyProperties) {
				try {
					Object value = keyProperty.getGetter().invoke(item);
					// Null, blank, or empty auto-increment keys are replaced by a pseudo value
					// unique per index. Two new items with auto key 0 thus become
					// "/PSEUDOVALUE_AUTOINCREMENT_0" and "/PSEUDOVALUE_AUTOINCREMENT_1" and do not
					// collide.
					if (	(value == null) 
						||
							(value.toString().length()==0)
						||
							(	(keyProperty.getAutoIncrement()) 
								&&
								(isPropertyValueEmpty(keyProperty, value))
							)
						) {
						value = "PSEUDOVALUE_AUTOINCREMENT_"+counter;
					}
					// The composite key joins values with "/" in key-property order, for example
					// "/A/7".
					key += "/"+value;
				} catch (Throwable t) {
					// Reading errors abort validation as an Error rather than being reported in
					// the result.
					throw new Error("Problem accessing property: "+keyProperty.getName()+", "+item, t);
				}
			}
			if (alreadyUsedKeys.keySet().contains(key)) {
				String[] properties = new String[keyProperties.size()];
				for (int i=0; i<properties.length; i++) {
					properties[i] = keyProperties.get(i).getName();
				}
				// Both items of the first colliding pair are flagged on all key properties, and
				// checking stops there.
				result.add(SelfI18N.instance().lit("msgKeyDuplicate"), item, properties);
				result.add(SelfI18N.instance().lit("msgKeyDuplicate"), alreadyUsedKeys.get(key), properties);
				return;
			} else {
				// no duplicate yet
				alreadyUsedKeys.put(key, item);
			}
		}
	}

	/**
	 * Empty means null, an empty string, or a number whose value string is "0", such as Long 0.
	 */
	protected boolean isPropertyValueEmpty (DOFWProperty keyProperty, Object value) {
		if (value == null) {
			return true;
		}
		if (value.toString().length() == 0) {
			return true;
		}
		if (ValueManager.checkIfClassIsNumber(value.getClass())) {
			String valueString = ValueManager.convertObject2ValueString(value);
			return "0".equals(valueString);
		} else {
			return false;
		}
	}
	
	protected Class<DCDataContext<BEANCLASS>> resolveDataContextClass (Class<BEANCLASS> beanClass) {
		return ProviderFactoryDataContext.instance().findDataContextClassForBeanClass(beanClass);
	}
	
	protected void sortBeansByAutoSequenceProperties (List<BEANCLASS> beans) { 
		if (m_autoSequenceProperties.size() == 0) {
			return;
		}
		// With several auto-sequence properties, the one taken depends on HashSet iteration order.
		String prop = m_autoSequenceProperties.iterator().next();
		beans.sort((b1,b2)->{
			try {
				Object v1 = PojoManager.getPropertyValue(b1, prop);
				Object v2 = PojoManager.getPropertyValue(b2, prop);
				// Nulls sort first; values that are not Comparable, or whose reading fails,
				// compare as equal.
				if ((v1 == null) && (v2 == null)) {
					return 0;
				}
				if (v1 == null) {
					return -1;
				}
				if (v2 == null) {
					return 1;
				}
				if (!(v1 instanceof Comparable)) {
					return 0;
				}
				if (!(v2 instanceof Comparable)) {
					return 0;
				}
				int cmp = ((Comparable) v1).compareTo(v2);
				if (cmp == 0) {
					return 0;
				} else {
					return cmp;
				}
			} catch (Throwable t) {
				AppLog.L.log(AppLog.LL_INF, "Problem during sortBeansByAutoSequenceProperties", t);
				return 0;
			}
		});
	}


	protected void initializeAutoaSequenceProperties () {
		Collection<BCIProperty> props = BCIRuntime.instance().getPropertiesWithAutoSequenceByClassName(m_beanClass.getName());
		// A null answer from BCIRuntime leaves the set empty, which turns off sorting and makes
		// isItemSequenceRelevant false.
		if (props != null) {
			for (BCIProperty prop : props) {
				m_autoSequenceProperties.add(prop.getId());
			}
		}
	}
}
