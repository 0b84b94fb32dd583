/*
 * Creates the instance, action and property adapters for a bean by first picking an adapter
 * factory that fits the bean's class. For each request, findAdapterFactory builds a class name
 * from the naming strategy's view package, the bean's simple class name and the suffix
 * "ViewFactory", resolves that class and instantiates it. If that class is missing or unusable, it
 * falls back to a shared default factory. The default factory and the naming strategy are static
 * fields shared by every caller, and the two initialize methods can replace them for all later
 * lookups. Failures while creating an adapter are rethrown as an Error that wraps the cause.
 */
package org.daltenia.dataapp.view.app;

import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.logic.resolve.IAdapterFactory;
import org.daltenia.dataapp.logic.resolve.IAdapterFactoryNaming;
import org.daltenia.dataapp.view.app.adapters.BeanActionAdapter;
import org.daltenia.dataapp.view.app.adapters.BeanInstanceAdapter;
import org.daltenia.dataapp.view.app.adapters.BeanPropertyAdapter;
import org.daltenia.dataapp.view.app.adapters.DefaultAdapterFactory;
import org.daltenia.dataapp.view.app.adapters.DefaultAdapterFactoryNaming;
import org.daltenia.jsfserver.elements.adapter.IBeanAccess;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;

/**
 * Static class creating view adapters. If there is a ViewFactory-class existent inside of the view / views - package of a given View, then
 * this class is used.
 *
 */
public class BeanViewFactory {
    /**
     * Fallback factory, returned whenever no bean-specific view factory can be resolved and
     * instantiated.
     */
    static IAdapterFactory s_adapterFactory = new DefaultAdapterFactory();
    /**
     * Naming strategy that maps a bean's class to the package searched for its view factory;
     * replacing it changes where every later lookup searches.
     */
    static IAdapterFactoryNaming s_adapterFactoryNaming = new DefaultAdapterFactoryNaming();

    /**
     * Replaces the fallback for all later lookups; it is only used when no bean-specific factory
     * resolves.
     */
    public static void initializeDefaultAdapterFactory(IAdapterFactory adapterFactory) {
        s_adapterFactory = adapterFactory;
    }

    public static void initializeAdapterFactoryNaming(IAdapterFactoryNaming adapterFactoryNaming) {
        s_adapterFactoryNaming = adapterFactoryNaming;
    }

    public static IAdapterFactory instanceAdapterFactory() {
        return s_adapterFactory;
    }

    public static IAdapterFactoryNaming instanceAdapterFactoryNaming() {
        return s_adapterFactoryNaming;
    }

    /**
     * The factory is chosen from the bean held by instanceAdapter, not from beanAccess; any
     * throwable, including one raised inside the chosen factory, is rethrown as an Error wrapping
     * it.
     */
    public static <BEANCLASS> BeanActionAdapter<BEANCLASS> createBeanActionAdapter(IPageBean owner,
            BeanInstanceAdapter<BEANCLASS> instanceAdapter, IBeanAccess<BEANCLASS> beanAccess,
            IBeanInstanceController<BEANCLASS> controller, String action) {
        try {
            IAdapterFactory f = findAdapterFactory(instanceAdapter.getBean());
            return f.createBeanActionAdapter(instanceAdapter, owner, beanAccess, controller, action);
        } catch (Throwable t) {
            throw new Error("Problem resolving bean action adapter for bean class: " + instanceAdapter.getClass().getName(), t);
        }
    }

    /**
     * Same lookup as the overload above, but the factory is handed the bean object itself instead
     * of an accessor.
     */
    public static <BEANCLASS> BeanActionAdapter<BEANCLASS> createBeanActionAdapter(IPageBean owner,
            BeanInstanceAdapter<BEANCLASS> instanceAdapter, BEANCLASS bean, IBeanInstanceController<BEANCLASS> controller,
            String action) {
        try {
            IAdapterFactory f = findAdapterFactory(instanceAdapter.getBean());
            return f.createBeanActionAdapter(instanceAdapter, owner, bean, controller, action);
        } catch (Throwable t) {
            throw new Error("Problem resolving bean action adapter for bean class: " + instanceAdapter.getClass().getName(), t);
        }
    }

    /**
     * Property counterpart of createBeanActionAdapter: the factory again comes from
     * instanceAdapter's bean, and errors surface as Error.
     */
    public static <BEANCLASS> BeanPropertyAdapter<BEANCLASS> createBeanPropertyAdapter(BeanInstanceAdapter instanceAdapter,
            IPageBean owner, IBeanAccess<BEANCLASS> beanAccess, IBeanInstanceController<BEANCLASS> controller, String property) {
        try {
            IAdapterFactory f = findAdapterFactory(instanceAdapter.getBean());
            return f.createBeanPropertyAdapter(instanceAdapter, owner, beanAccess, controller, property);
        } catch (Throwable t) {
            throw new Error("Problem resolving bean property adapter for bean class: " + instanceAdapter.getClass().getName(), t);
        }
    }

    public static <BEANCLASS> BeanPropertyAdapter<BEANCLASS> createBeanPropertyAdapter(BeanInstanceAdapter instanceAdapter,
            IPageBean owner, BEANCLASS bean, IBeanInstanceController<BEANCLASS> controller, String property) {
        try {
            IAdapterFactory f = findAdapterFactory(instanceAdapter.getBean());
            return f.createBeanPropertyAdapter(instanceAdapter, owner, bean, controller, property);
        } catch (Throwable t) {
            throw new Error("Problem resolving bean property adapter for bean class: " + instanceAdapter.getClass().getName(), t);
        }
    }

    /**
     * Creating and then preparing gives the caller an adapter already bound to owner, controller
     * and listener; prepare runs outside any try, so its exceptions propagate unwrapped.
     */
    public static <BEANCLASS> BeanInstanceAdapter<BEANCLASS> createBeanInstanceAdapter(IPageBean owner, BEANCLASS bean,
            IBeanInstanceController<BEANCLASS> controller, BeanInstanceAdapter.IListener listener) {
        BeanInstanceAdapter<BEANCLASS> result = createBeanInstanceAdapter(bean);
        result.prepare(owner, bean, controller, listener);
        return result;
    }

    /**
     * Returns the adapter as the factory built it, without the prepare call that the four-argument
     * overload adds.
     */
    public static <BEANCLASS> BeanInstanceAdapter<BEANCLASS> createBeanInstanceAdapter(BEANCLASS bean) {
        try {
            IAdapterFactory f = findAdapterFactory(bean);
            return f.createBeanInstanceAdapter(bean);
        } catch (Throwable t) {
            throw new Error("Problem resolving bean instance adapter for bean class: " + bean.getClass().getName(), t);
        }
    }

    // ================= private support methods =================
    private static IAdapterFactory findAdapterFactory(Object bean) {
        // Every throwable during lookup, including one caused by a null bean, is swallowed so that
        // callers always get a factory.
        IAdapterFactory f = null;
        try {
            // Example: if the naming strategy yields "app.views" for a bean of class Order, the
            // class looked up is "app.views.OrderViewFactory".
            String factoryClassName = findFactoryClassNameForBean(bean);
            Class<?> c = CCClassResolver.resolveClass(factoryClassName, ENUMCallerType.APPLICATIONFRAMEWORK);
            // A resolved class that does not implement IAdapterFactory is ignored; a matching
            // class needs a public no-argument constructor, and a new instance is built on every
            // call.
            if (IAdapterFactory.class.isAssignableFrom(c)) {
                f = (IAdapterFactory) c.getConstructor().newInstance();
                return f;
            }
        } catch (Throwable e) {
            // no problem
        }
        // Reached when resolution or construction failed or the class had the wrong type.
        return s_adapterFactory;
    }

    private static String findFactoryClassNameForBean(Object bean) {
        String viewPackage = s_adapterFactoryNaming.calculateViewPackageNameForEntityClass(bean.getClass());
        // Uses the simple name, so beans of the same simple name map to the same factory only when
        // their view packages also match.
        return viewPackage + "." + bean.getClass().getSimpleName() + "ViewFactory";
    }
}
