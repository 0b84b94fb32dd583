/*
 * Builds the instance, property and action adapters that bind beans to page views. For instance
 * and property adapters it derives candidate class names from the bean's simple name and from the
 * package that BeanViewFactory's naming strategy computes for the bean class. It then loads the
 * first available class by reflection and instantiates it, falling back to the plain adapter
 * classes when none loads. Action adapters always use the plain BeanActionAdapter. The protected
 * resolve and createDefault methods let a subclass change the naming or the fallback.
 */
package org.daltenia.dataapp.view.app.adapters;

import java.lang.reflect.Constructor;

import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.logic.resolve.IAdapterFactory;
import org.daltenia.dataapp.util.ObjectCreationUtil;
import org.daltenia.dataapp.view.app.BeanViewFactory;
import org.daltenia.jsfserver.elements.adapter.IBeanAccess;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Implementation of IAdapterFactory interface
 */
public class DefaultAdapterFactory implements IAdapterFactory {

	/**
	 * Creates bean instance adapter for corresponding bean
	 */
	public <BEANCLASS> BeanInstanceAdapter<BEANCLASS> createBeanInstanceAdapter(
		BEANCLASS bean) {

		// For a bean of class Customer with view package P, the candidates are
		// P.CustomerBeanInstanceAdapter and then P.DefaultBeanInstanceAdapter.
		String[] classNames = resolvePotencialClassNamesForBeanInstanceAdapter(bean);
		// The array order is the lookup order. A null result means no candidate could be loaded,
		// which leads to the built-in default below.
		Class adapterClass = ObjectCreationUtil
				.findFirstAvailableClass(classNames);
		if (adapterClass != null) {
			try {
				// A found class must have a public no-argument constructor; the bean itself is not
				// passed to it.
				Constructor constructor = adapterClass.getConstructor();
				return (BeanInstanceAdapter) constructor.newInstance();
			} catch (Throwable ex) {
				// Any reflective or constructor failure becomes an Error carrying the cause. The
				// built-in default is only used when no class was found, not when instantiation
				// fails.
				throw new Error("Could not create adapter instance for "
						+ bean.getClass(), ex);
			}
		}

		// no specific class
		return createDefaultBeanInstanceAdapter(bean);
	}

	/**
	 * Creates bean property adapter for corresponding property. Beans are
	 * provided thru BeanAccess
	 */
	public <BEANCLASS> BeanPropertyAdapter<BEANCLASS> createBeanPropertyAdapter(
		BeanInstanceAdapter<BEANCLASS> instanceAdapter,
		IPageBean owner,
		IBeanAccess<BEANCLASS> beanAccess,
		IBeanInstanceController<BEANCLASS> controller,
		String property) {

		// The lookup uses the bean that beanAccess holds at call time. That bean must be non-null,
		// since the resolve step calls getClass on it.
		String[] classNames = resolvePotencialClassNamesForBeanPropertyAdapter(
				beanAccess.getBean(), property);
		Class adapterClass = ObjectCreationUtil
				.findFirstAvailableClass(classNames);

		if (adapterClass != null) {
			try {
				// getConstructor matches parameter types exactly, so a custom adapter must declare
				// this exact five-argument public signature.
				Constructor constructor = adapterClass.getConstructor(
						BeanInstanceAdapter.class, IPageBean.class,
						IBeanAccess.class, IBeanInstanceController.class,
						String.class);
				return (BeanPropertyAdapter<BEANCLASS>) constructor
						.newInstance(instanceAdapter, owner, beanAccess,
								controller, property);
			} catch (Throwable ex) {
				throw new Error("Problem creating instance of: "
						+ adapterClass.getName());
			}
		}
		// This fallback is reached only when none of the three candidate names loads.
		return createDefaultBeanPropertyAdapter(instanceAdapter, owner, beanAccess, controller, property);
	}

	/**
	 * Creates bean property adapter for corresponding property. Passed bean
	 * reference is taken
	 */
	public <BEANCLASS> BeanPropertyAdapter<BEANCLASS> createBeanPropertyAdapter(
		BeanInstanceAdapter<BEANCLASS> instanceAdapter,
		IPageBean owner,
		BEANCLASS bean,
		IBeanInstanceController<BEANCLASS> controller,
		String property) {

		String[] classNames = resolvePotencialClassNamesForBeanPropertyAdapter(
				bean, property);
		Class adapterClass = ObjectCreationUtil
				.findFirstAvailableClass(classNames);

		if (adapterClass != null) {
			try {
				// The third parameter type is the bean's runtime class, so a custom adapter must
				// declare its bean parameter with that concrete class for this lookup to match.
				Constructor constructor = adapterClass.getConstructor(
						BeanInstanceAdapter.class, IPageBean.class,
						bean.getClass(), IBeanInstanceController.class,
						String.class);
				return (BeanPropertyAdapter<BEANCLASS>) constructor
						.newInstance(instanceAdapter, owner, bean, controller,
								property);
			} catch (Throwable ex) {
				throw new Error("Problem creating instance of: "
						+ adapterClass.getName());
			}
		}

		// create default adapter
		return createDefaultBeanPropertyAdapter(instanceAdapter, owner, bean, controller, property);
	}

	/**
	 * Action adapters skip the class-name lookup and are always built by the overridable default
	 * method.
	 */
	public <BEANCLASS> BeanActionAdapter createBeanActionAdapter(
		BeanInstanceAdapter<BEANCLASS> instanceAdapter,
		IPageBean owner,
		IBeanAccess<BEANCLASS> beanAccess,
		IBeanInstanceController<BEANCLASS> controller,
		String action) {

		return createDefaultBeanActionAdapter(instanceAdapter, owner, beanAccess, controller, action);
		
	}

	public <BEANCLASS> BeanActionAdapter createBeanActionAdapter(
		BeanInstanceAdapter<BEANCLASS> instanceAdapter,
		IPageBean owner,
		BEANCLASS bean,
		IBeanInstanceController<BEANCLASS> controller,
		String action) {

		return createDefaultBeanActionAdapter(instanceAdapter, owner, bean, controller, action);
		
	}

	/**
	 * The property must be non-empty because its first character is taken. For bean Customer,
	 * property "name" and package P, the order is P.CustomerNameBeanPropertyAdapter, then
	 * P.CustomerBeanPropertyAdapter, then P.DefaultBeanPropertyAdapter, assuming toUpperCaseId
	 * turns "n" into "N".
	 */
	protected String[] resolvePotencialClassNamesForBeanPropertyAdapter(Object bean, String property) {
		
		String packageName = BeanViewFactory.instanceAdapterFactoryNaming()
				.calculateViewPackageNameForEntityClass(bean.getClass());
		String beanName = bean.getClass().getSimpleName();

		// The most specific name comes first: per-property, then per-bean, then the package-wide
		// default.
		String[] result = new String[3];

		// bean specific adapter for property
		String propertyName = ValueManager.toUpperCaseId(property.substring(0, 1)) + property.substring(1);
		String propertyClassName = packageName + "." + beanName + propertyName + "BeanPropertyAdapter";
		result[0] = propertyClassName;

		// bean specific adapter for all properties
		String beanPropertyClassName =  packageName + "." + beanName + "BeanPropertyAdapter";
		result[1] = beanPropertyClassName;

		// default adapter
		String defaultClassName =  packageName + ".DefaultBeanPropertyAdapter";
		result[2] = defaultClassName;
		
		return result;
	}
	
	protected String[] resolvePotencialClassNamesForBeanInstanceAdapter(Object bean) {
		
		String packageName = BeanViewFactory.instanceAdapterFactoryNaming()
				.calculateViewPackageNameForEntityClass(bean.getClass());
		String beanName = bean.getClass().getSimpleName();

		String[] result = new String[2];

		// bean specific adapter
		String beanInstanceClassName =  packageName + "." + beanName + "BeanInstanceAdapter";
		result[0] = beanInstanceClassName;

		// default adapter
		String defaultClassName =  packageName + ".DefaultBeanInstanceAdapter";
		result[1] = defaultClassName;
		
		return result;
	}
	
	/**
	 * Used when no adapter class is found; subclasses can override it to supply another default.
	 */
	protected <BEANCLASS> BeanInstanceAdapter<BEANCLASS> createDefaultBeanInstanceAdapter(BEANCLASS bean) {
		return new BeanInstanceAdapter<BEANCLASS>();
	}

	protected <BEANCLASS> BeanPropertyAdapter<BEANCLASS> createDefaultBeanPropertyAdapter(
			BeanInstanceAdapter<BEANCLASS> instanceAdapter,
			IPageBean owner,
			IBeanAccess<BEANCLASS> beanAccess,
			IBeanInstanceController<BEANCLASS> controller,
			String property) {

		// Binds through the IBeanAccess, so the adapter follows whatever bean the access returns.
		return new BeanPropertyAdapter<BEANCLASS>(instanceAdapter, owner, beanAccess, controller, property);
	}
	
	protected <BEANCLASS> BeanPropertyAdapter<BEANCLASS> createDefaultBeanPropertyAdapter(
			BeanInstanceAdapter<BEANCLASS> instanceAdapter,
			IPageBean owner,
			BEANCLASS bean,
			IBeanInstanceController<BEANCLASS> controller,
			String property) {

		// Binds to the fixed bean reference passed in.
		return new BeanPropertyAdapter<BEANCLASS>(instanceAdapter, owner, bean, controller, property);
	}
	
	protected <BEANCLASS> BeanActionAdapter createDefaultBeanActionAdapter(
			BeanInstanceAdapter<BEANCLASS> instanceAdapter,
			IPageBean owner,
			IBeanAccess<BEANCLASS> beanAccess,
			IBeanInstanceController<BEANCLASS> controller,
			String action) {

		return new BeanActionAdapter<BEANCLASS>(instanceAdapter, owner, beanAccess, controller, action);
	}
	
	protected <BEANCLASS> BeanActionAdapter createDefaultBeanActionAdapter(
			BeanInstanceAdapter<BEANCLASS> instanceAdapter,
			IPageBean owner,
			BEANCLASS bean,
			IBeanInstanceController<BEANCLASS> controller,
			String action) {

		return new BeanActionAdapter<BEANCLASS>(instanceAdapter, owner, bean, controller, action);
	}
}
