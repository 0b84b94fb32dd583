/*
 * Chooses the controller class that handles a single bean or a list of embedded beans, and
 * instantiates it reflectively. Lookups go through ADCIControllers for the data context, which
 * receives an anonymous creator that calls createNewController or createNewListController with the
 * captured arguments. Candidate class names come from the repository class mapping first and then
 * from naming conventions based on the entity class and its package, ending with a Default
 * controller name. The first candidate that ObjectCreationUtil finds is used, and its constructor
 * is picked by trying several signatures in a fixed order.
 */
package org.daltenia.dataapp.controller.app;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.datacontext.attach.ADCIControllers;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.ccee.weakcache.ICachedObjectCreator;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.meta.DataAppClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppEmbeddedClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.util.ObjectCreationUtil;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Default implementation of factory of bean instance controllers
 */
public class DefaultFactoryBeanInstanceController implements IFactoryBeanInstanceController {

    @Override
    public IBeanInstanceController<?> createInstanceController(ENUMEditMode editMode, DataContext<?, ?> dataContext) {
        // The home object of the data context is treated as the bean, and no key is passed.
        return createController(editMode, dataContext, dataContext.getHomeObject(), null);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <BEANCLASS> IBeanInstanceController<BEANCLASS> createController(final ENUMEditMode editMode, final DataContext<?, ?> dataContext,
            final BEANCLASS bean, final String key) {
        IBeanDataGridController.class.getName();
        // The bean is the lookup argument; the creator only captures the arguments, so controller
        // construction happens inside createNewController when ADCIControllers invokes it.
        Object result = ADCIControllers.instance(dataContext).getCreateController(bean, new ICachedObjectCreator() {

            @Override
            public Object createNewInstance() {
                return createNewController(editMode, dataContext, bean, key);
            }
        });
        return (IBeanInstanceController<BEANCLASS>) result;
    }

    @Override
    public IBeanListController<?> createListController(ENUMEditMode editMode, DataContext<?, ?> owningDataContext, Object contentType) {
        // The item bean class is derived from the owning entity class and the content type, and
        // the content type's string form becomes the key for the cache and the name candidates.
        Class<?> owningBeanClass = DataAppUtil.findEntityClass(owningDataContext.getHomeObject().getClass());
        Class<?> itemBeanClass = findItemBeanEntityClass(owningBeanClass, contentType);
        return createListController(editMode, owningDataContext, itemBeanClass, contentType.toString());
    }

    @SuppressWarnings("unchecked")
    @Override
    public <BEANCLASS> IBeanListController<BEANCLASS> createListController(final ENUMEditMode editMode, final DataContext<?, ?> owningDataContext,
            final Class<BEANCLASS> itemBeanClass, final String key) {
        // Here the lookup arguments are the owning data context and the key, not a bean.
        Object result = ADCIControllers.instance(owningDataContext).getCreateListController(owningDataContext, key, new ICachedObjectCreator() {

            @Override
            public Object createNewInstance() {
                return createNewListController(editMode, owningDataContext, itemBeanClass, key);
            }
        });
        return (IBeanListController<BEANCLASS>) result;
    }

    protected <BEANCLASS> IBeanListController<BEANCLASS> createNewListController(ENUMEditMode editMode, DataContext<?, ?> owningDataContext,
            Class<BEANCLASS> itemBeanClass, String key) {
        try {
            Class<?> entityClassHomeObject = DataAppUtil.findEntityClass(owningDataContext.getHomeObject().getClass());
            Class<?> entityClassItemBean = DataAppUtil.findEntityClass(itemBeanClass);
            // Candidates are tried in list order, so a mapped list controller wins over any
            // naming-convention match.
            String[] classNames = resolvePotencialClassNamesForBeanListController(entityClassHomeObject, entityClassItemBean, key);
            Class<?> controllerClass = ObjectCreationUtil.findFirstAvailableClass(classNames);
            if (controllerClass != null) {
                return createInstanceOfBeanListController(controllerClass, editMode, owningDataContext, itemBeanClass, key);
            }
        } catch (Exception e) {
            // Only Exception is caught here, so an Error from the lookup or constructor passes
            // straight through; a caught Exception is logged and followed by the Error below,
            // which carries no cause.
            AppLog.L.log(ICCEEConstants.LL_INF, "Could not create list controller for class: " + itemBeanClass, e);
        }
        throw new Error("Could not create list controller for class: " + itemBeanClass);
    }

    protected <BEANCLASS> IBeanInstanceController<BEANCLASS> createNewController(ENUMEditMode editMode, DataContext<?, ?> dataContext,
            BEANCLASS bean, String key) {
        try {
            // In contrast to the list path, any Throwable is caught here and rethrown as an Error
            // that keeps the cause; when no candidate class exists, the Error after the try is
            // thrown without a cause.
            String[] classNames = resolvePotencialClassNamesForBeanInstanceController(bean);
            Class<?> controllerClass = ObjectCreationUtil.findFirstAvailableClass(classNames);
            if (controllerClass != null) {
                return createInstanceOfBeanInstanceController(controllerClass, editMode, dataContext, bean, key);
            }
        } catch (Throwable t) {
            AppLog.L.log(ICCEEConstants.LL_INF, "Could not create controller for class: " + bean.getClass() + ", Key: " + key, t);
            throw new Error("Could not create controller for class: " + bean.getClass() + ", Key: " + key, t);
        }
        throw new Error("Could not create controller for class: " + bean.getClass() + ", Key: " + key);
    }

    /**
     * Always returns three slots: the mapped controller class name, or null when the entity has no
     * mapping; then the bean name plus Controller; then DefaultController. For an unmapped entity
     * a.entities.DOOrder this gives null, a.controller.DOOrderController and
     * a.controller.DefaultController.
     */
    protected String[] resolvePotencialClassNamesForBeanInstanceController(Object bean) {
        Class<?> entityClass = DataAppUtil.findEntityClass(bean.getClass(), true);
        String packageName = findControllerPackageName(entityClass);
        String beanName = entityClass.getSimpleName();
        String[] result = new String[3];
        DataAppClassMapping cm = DataAppRepository.getClassMapping(entityClass);
        if (cm != null) {
            result[0] = cm.getControllerClassName();
        }
        String className = packageName + "." + beanName + "Controller";
        result[1] = className;
        String className1 = packageName + "." + "DefaultController";
        result[2] = className1;
        return result;
    }

    /**
     * Without a mapping, every occurrence of "entities" in the package name is replaced, so
     * a.entities becomes a.controller; with a mapping, the package is derived from the mapped
     * controller class name.
     */
    protected String findControllerPackageName(Class beanClass) {
        beanClass = DataAppUtil.findEntityClass(beanClass, true);
        DataAppClassMapping cm = DataAppRepository.getClassMapping(beanClass);
        if (cm == null) {
            String beanPackageName = beanClass.getPackage().getName();
            return beanPackageName.replace("entities", "controller");
        }
        String className = cm.getControllerClassName();
        return DataAppUtil.derivePackageName(className);
    }

    /**
     * Candidate order: the mapped list controller when non-empty; the item simple name plus
     * ListController; the same name without a leading DO; the owning entity id and key, each
     * passed through upperCaseFirst, plus ListController; the two simple-name candidates again;
     * and last DefaultListController. For an unmapped item a.entities.DOAddress, the first two are
     * a.controller.DOAddressListController and a.controller.AddressListController.
     */
    protected String[] resolvePotencialClassNamesForBeanListController(Class owningEntityClass, Class<?> itemBeanClass, String key) {
        owningEntityClass = DataAppUtil.findEntityClass(owningEntityClass, true);
        itemBeanClass = DataAppUtil.findEntityClass(itemBeanClass, true);
        String packageName = findControllerPackageName(itemBeanClass);
        String itemBeanName = itemBeanClass.getSimpleName();
        String entityId = findEntityId(owningEntityClass);
        List<String> result = new ArrayList<>();

        DataAppClassMapping m = DataAppRepository.getClassMapping(itemBeanClass);
        if (m != null && !ValueManager.isEmpty(m.getListControllerClassName())) {
            result.add(m.getListControllerClassName());
        }

        String itemBeanClassSimpleName = itemBeanClass.getSimpleName();
        String className = packageName + "." + itemBeanClassSimpleName + "ListController";
        result.add(className);

        if (itemBeanClassSimpleName.startsWith("DO")) {
            className = packageName + "." + itemBeanClassSimpleName.substring(2) + "ListController";
            result.add(className);
        }

        className = packageName + "." + DataAppUtil.upperCaseFirst(entityId) + DataAppUtil.upperCaseFirst(key) + "ListController";
        result.add(className);

        className = packageName + "." + itemBeanName + "ListController";
        result.add(className);

        if (itemBeanName.startsWith("DO")) {
            className = packageName + "." + itemBeanName.substring(2) + "ListController";
            result.add(className);
        }

        className = packageName + "." + "DefaultListController";
        result.add(className);

        return result.toArray(new String[result.size()]);
    }

    /**
     * Returns null when the owning entity has no mapping; that null is then handed to
     * upperCaseFirst for the entity-id candidate.
     */
    private String findEntityId(Class entityClass) {
        entityClass = DataAppUtil.findEntityClass(entityClass, true);
        DataAppClassMapping mapping = DataAppRepository.getClassMapping(entityClass);
        if (mapping != null) {
            return mapping.getEntityId();
        }
        return null;
    }

    /**
     * A BeanInstanceControllerDOFW subclass with a DCDataContext is built from (mode, context,
     * bean). The constructor declared with the context's exact runtime class is tried first, and a
     * constructor declared with DCDataContext is the fallback. Otherwise, a
     * BeanInstanceControllerBase subclass is built from a constructor taking only the entity
     * class. Any other class yields null, and so does a DOFW class whose context is not a
     * DCDataContext when it is not also a BeanInstanceControllerBase.
     */
    @SuppressWarnings("unchecked")
    protected <BEANCLASS> IBeanInstanceController<BEANCLASS> createInstanceOfBeanInstanceController(Class controllerClass, ENUMEditMode editMode,
            DataContext<?, ?> dataContext, BEANCLASS bean, String key) throws Exception {
        Class entityClass = DataAppUtil.findEntityClass(bean.getClass(), true);
        if (BeanInstanceControllerDOFW.class.isAssignableFrom(controllerClass)) {
            if (dataContext instanceof DCDataContext<?>) {
                try {
                    Constructor<?> con = controllerClass.getConstructor(ENUMEditMode.class, dataContext.getClass(), entityClass);
                    return (IBeanInstanceController<BEANCLASS>) con.newInstance(editMode, dataContext, bean);
                } catch (NoSuchMethodException e) {
                    Constructor<?> con = controllerClass.getConstructor(ENUMEditMode.class, DCDataContext.class, entityClass);
                    return (IBeanInstanceController<BEANCLASS>) con.newInstance(editMode, dataContext, bean);
                }
            }
        }
        if (BeanInstanceControllerBase.class.isAssignableFrom(controllerClass)) {
            return (IBeanInstanceController<BEANCLASS>) controllerClass.getConstructor(entityClass).newInstance(bean);
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    protected <BEANCLASS> IBeanListController<BEANCLASS> createInstanceOfBeanListController(Class<?> controllerClass, ENUMEditMode editMode,
            DataContext<?, ?> dataContext, Class<BEANCLASS> beanClass, String key) throws Exception {
        // Three constructors are tried in order: (mode, DCDataContext, String key), (mode, runtime
        // context class), (mode, runtime context class, Class item bean). Because Exception is
        // caught, an exception thrown inside an earlier constructor also moves on to the next
        // signature. Only an exception from the last one reaches the caller.
        if (IBeanListController.class.isAssignableFrom(controllerClass)) {
            if (dataContext instanceof DCDataContext<?>) {
                try {
                    Constructor<?> con = controllerClass.getConstructor(ENUMEditMode.class, DCDataContext.class, String.class);
                    return (IBeanListController<BEANCLASS>) con.newInstance(editMode, dataContext, key);
                } catch (Exception e) {
                    try {
                        Constructor<?> con = controllerClass.getConstructor(ENUMEditMode.class, dataContext.getClass());
                        return (IBeanListController<BEANCLASS>) con.newInstance(editMode, dataContext);
                    } catch (Exception e1) {
                        Constructor<?> con = controllerClass.getConstructor(ENUMEditMode.class, dataContext.getClass(), Class.class);
                        return (IBeanListController<BEANCLASS>) con.newInstance(editMode, dataContext, beanClass);
                    }
                }
            }
        }
        // Reached when the class is not an IBeanListController or the context is not a
        // DCDataContext.
        throw new Error("Could not handle list controller for: " + controllerClass.getName());
    }

    @SuppressWarnings("rawtypes")
    private Class findItemBeanEntityClass(Class owningBeanClass, Object contentType) {
        try {
            DataAppEmbeddedClassMapping cm = DataAppRepository.getEmbeddedClassMapping(owningBeanClass, contentType.toString());
            Class c = CCClassResolver.resolveClass(cm.getBeanClassName(), ENUMCallerType.APPLICATIONFRAMEWORK);
            return c;
        } catch (Throwable e) {
            try {
                String[] classNames = new String[2];
                classNames[0] = owningBeanClass.getPackage().getName() + ".DO" + DataAppUtil.upperCaseFirst(contentType.toString());
                classNames[1] = owningBeanClass.getPackage().getName() + "." + ValueManager.toUpperCaseId(contentType.toString());
                Class<?> beanEntityClass = ObjectCreationUtil.findFirstAvailableClass(classNames);
                if (beanEntityClass == null) {
                    // This Error is caught by the enclosing catch and replaced by an Error with
                    // the same message, so neither carries a cause.
                    throw new Error("Could not find embedded class mapping for: " + owningBeanClass + ", " + contentType);
                }
                return beanEntityClass;
            } catch (Throwable t) {
                throw new Error("Could not find embedded class mapping for: " + owningBeanClass + ", " + contentType);
            }
        }
    }
}
