/*
 * Adapts any object to the value-resolver interface by answering each property name with that
 * property read from the wrapped object.
 */
package org.daltenia.dataapp.logic.validvalues;

import org.daltenia.util.valuemgmt.PojoManager;

/**
 * Base implementation reading properties from bean
 *
 */
public class BeanValueResolver implements IValueResolver {

	Object m_bean;

	public BeanValueResolver(Object bean) {
		m_bean = bean;
	}

	@Override
	public Object getValue(String propertyName) {

		return PojoManager.getPropertyValue(m_bean, propertyName);
	}

}
