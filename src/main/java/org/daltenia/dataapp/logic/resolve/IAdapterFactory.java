/*
 * Declares how view adapters are created around a bean. An instance adapter wraps the bean, and
 * property and action adapters are then built on top of that instance adapter together with the
 * page bean and the bean's controller.
 */
package org.daltenia.dataapp.logic.resolve;

import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.view.app.adapters.BeanActionAdapter;
import org.daltenia.dataapp.view.app.adapters.BeanInstanceAdapter;
import org.daltenia.dataapp.view.app.adapters.BeanPropertyAdapter;
import org.daltenia.jsfserver.elements.adapter.IBeanAccess;
import org.daltenia.jsfserver.pagebean.IPageBean;

// Interface to provide all the adapter functionality which belongs together
public interface IAdapterFactory {

	public abstract <BEANCLASS> BeanInstanceAdapter<BEANCLASS> createBeanInstanceAdapter( BEANCLASS bean );

	/**
	 * This overload reaches the bean through an IBeanAccess, while the next one takes the bean
	 * object itself; both name the property by a string.
	 */
	public abstract <BEANCLASS> BeanPropertyAdapter<BEANCLASS> createBeanPropertyAdapter( BeanInstanceAdapter<BEANCLASS> instanceAdapter, IPageBean pageBean, IBeanAccess<BEANCLASS> beanAccess, IBeanInstanceController<BEANCLASS> controller, String propertyName );

	public abstract <BEANCLASS> BeanPropertyAdapter<BEANCLASS> createBeanPropertyAdapter( BeanInstanceAdapter<BEANCLASS> instanceAdapter, IPageBean pageBean, BEANCLASS bean, IBeanInstanceController<BEANCLASS> controller, String propertyName);

	/**
	 * Action adapters are not parameterized by bean type, so the type parameter only ties the
	 * instance adapter, the bean and the controller together.
	 */
	public abstract <BEANCLASS> BeanActionAdapter createBeanActionAdapter( BeanInstanceAdapter<BEANCLASS> instanceAdapter, IPageBean pageBean, IBeanAccess<BEANCLASS> beanAccess, IBeanInstanceController<BEANCLASS> controller, String actionName);

	public abstract <BEANCLASS> BeanActionAdapter createBeanActionAdapter( BeanInstanceAdapter<BEANCLASS> instanceAdapter, IPageBean pageBean, BEANCLASS bean, IBeanInstanceController<BEANCLASS> controller, String actionName);

}
