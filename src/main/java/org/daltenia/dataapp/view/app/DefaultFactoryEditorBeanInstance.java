/*
 * Creates editor page beans by reflection: detail editors for an entity and bean grids for an
 * embedded property of an entity. Each public factory method first settles on a class name, taken
 * from the class mapping in DataAppRepository or built from candidate names in the owner page
 * bean's package. It then instantiates the class through its no-argument constructor. Candidate
 * lists are ordered, and ObjectCreationUtil.findFirstAvailableClass picks the first one that
 * exists. The class keeps no state, so every call works only from its arguments and the
 * repository.
 */
package org.daltenia.dataapp.view.app;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.logic.meta.DataAppClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppEmbeddedClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.util.ObjectCreationUtil;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.jsfserver.util.BeanIntrospector;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.log.CLog;
import org.daltenia.util.log.CLogConstants;
import org.daltenia.util.valuemgmt.ValueManager;

/**
 * Base implementation. The UI class of an entity is taken from its class mapping in the repository or,
 * if none is declared there, derived from the entity class name within the package of the owner page bean.
 */
public class DefaultFactoryEditorBeanInstance implements IFactoryEditorBeanInstance
{

    @Override
    public <BEANCLASS> EditorBeanInstanceFrameOutestEditor<BEANCLASS> createDetailPageBean(IPageBean owner,
                                                                                           ENUMEditMode editMode,
                                                                                           DCDataContext<BEANCLASS> dataContextDetailBean)
    {
        // derive target class name
        Class entityClass = dataContextDetailBean.getHomeObject().getClass();
        // The class returned by DataAppUtil.findEntityClass, not the raw runtime class of the home
        // object, is used for both the mapping lookup and the name candidates.
        entityClass = DataAppUtil.findEntityClass(entityClass);

        // The mapping is null when the repository has nothing registered for the entity class; the
        // conventional names below are then the only source.
        DataAppClassMapping mapping = DataAppRepository.getClassMapping(entityClass);

        String className = null;

        if (mapping != null)
        {
            className = mapping.getDetailUIClassName();
        }

        if (className == null)
        {
            // Only runs when no mapping exists or the mapping declares no detail UI class name.
            String[] classNames = resolvePotencialClassNamesForDetailPageBean(owner, entityClass);

            Class detailClass = ObjectCreationUtil.findFirstAvailableClass(classNames);
            // The name of the first candidate that findFirstAvailableClass finds becomes the class
            // to create.
            className = detailClass.getName();
        }

        if (className != null)
        {
            // The home object of the data context is passed as the bean to prepare. A null result
            // from createEditorBeanInstance passes through the cast as null.
            return (EditorBeanInstanceFrameOutestEditor) createEditorBeanInstance(className,
                                                                                  editMode,
                                                                                  dataContextDetailBean,
                                                                                  dataContextDetailBean.getHomeObject());
        }

        return null;
    }

    /**
     * Example: an owner in package p and entity DOCustomer give p.DOCustomerDetail,
     * p.DOCustomerDetailUI, p.CustomerDetail, p.CustomerDetailUI, in that order. An entity without
     * the prefix gives only the first two.
     */
    private String[] resolvePotencialClassNamesForDetailPageBean(IPageBean owner, Class entityClass)
    {
        List<String> result = new ArrayList<>();

        result.add(owner.getClass().getPackage().getName() + "." + entityClass.getSimpleName() + "Detail");
        result.add(owner.getClass().getPackage().getName() + "." + entityClass.getSimpleName() + "DetailUI");

        // A leading "DO" is stripped by substring(2) to add the two shorter candidates after the
        // full-name ones, so the full names take precedence.
        if (entityClass.getSimpleName().startsWith("DO"))
        {
            result.add(owner.getClass().getPackage().getName() + "." + entityClass.getSimpleName().substring(2) + "Detail");
            result.add(owner.getClass().getPackage().getName() + "." + entityClass.getSimpleName().substring(2) + "DetailUI");
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Prepares and returns instance of an editor bean
     */
    @Override
    public <BEANCLASS> IPageBean createEditorBeanInstance(String editorPageBeanClassname,
                                                          ENUMEditMode editMode,
                                                          DCDataContext<?> dataContext,
                                                          BEANCLASS bean)
    {

        // Stays null when the class resolves to null, does not implement IPageBean, or one of the
        // caught checked exceptions occurs. Runtime exceptions, for example from prepare, are not
        // caught and reach the caller.
        IPageBean editorBeanInstance = null;
        try
        {

            Class<?> editorBeanClass = CCClassResolver.resolveClass(editorPageBeanClassname,
                                                                    ENUMCallerType.APPLICATIONFRAMEWORK);

            if (editorBeanClass != null)
            {
                // A resolved class that is not an IPageBean is ignored and null is returned
                // without logging.
                if (IPageBean.class.isAssignableFrom(editorBeanClass))
                {

                    // Needs an accessible no-argument constructor; otherwise
                    // InstantiationException or IllegalAccessException is raised and logged below.
                    editorBeanInstance = (IPageBean) editorBeanClass.newInstance();

                    // IEditorBeanInstance is checked first, so a bean implementing both interfaces
                    // only gets prepare(). A bean implementing neither is returned unprepared.
                    if (editorBeanInstance instanceof IEditorBeanInstance)
                    {
                        ((IEditorBeanInstance) editorBeanInstance).prepare(editMode,
                                                                           dataContext,
                                                                           bean);

                    }
                    else if (editorBeanInstance instanceof IEditorPageBeanWithDataContext)
                    {
                        ((IEditorPageBeanWithDataContext) editorBeanInstance).prepareDataContext(dataContext);
                    }

                }

            }

        }
        catch (ClassNotFoundException e)
        {
            // Each of the three failures is logged at error level and execution falls through to
            // return null.
            CLog.L.log(CLogConstants.LL_ERR,
                       String.format("No class found for '%s'", editorPageBeanClassname),
                       e);
        }
        catch (InstantiationException e)
        {
            CLog.L.log(CLogConstants.LL_ERR,
                       String.format("Problem get instance for '%s'", editorPageBeanClassname),
                       e);
        }
        catch (IllegalAccessException e)
        {
            CLog.L.log(CLogConstants.LL_ERR,
                       String.format("No access to create instance for '%s'", editorPageBeanClassname),
                       e);

        }

        return editorBeanInstance;

    }

    /**
     * Creates an entity specific bean grid. If the class mapping of the embedded bean class declares a bean grid class,
     * this class is taken first. Otherwise a class named <Bean class name>BeanGrid or <Bean class name>BeanGridUI
     * in the package of the owner page bean is taken.
     */
    @Override
    public IPageBean createBeanGridPageBean(IPageBean owner, ENUMEditMode editMode, DataContext<?, ?> dataContext, DCKey key)
    {
        try
        {

            // The key's string form serves as the property name for the embedded mapping lookup
            // and for the getter introspection.
            String propertyName = key.toString();

            // The outer entity class comes from the home object, while the data context class
            // itself is what findEmbeddedBeanClass introspects.
            Class outerBeanClass = DataAppUtil.findEntityClass(dataContext.getHomeObject()
                                                                          .getClass());
            Class embeddedBeanClass = findEmbeddedBeanClass(dataContext.getClass(),
                                                            outerBeanClass,
                                                            key);

            embeddedBeanClass = DataAppUtil.findEntityClass(embeddedBeanClass);

            String[] classNames = resolvePotencialClassNamesForBeanGrid(owner,
                                                                        embeddedBeanClass,
                                                                        propertyName);

            // The candidate order from resolvePotencialClassNamesForBeanGrid decides precedence: a
            // mapped bean grid class beats the conventional names.
            Class beanGridClass = ObjectCreationUtil.findFirstAvailableClass(classNames);

            EditorBeanGridFrameListEditor<?> result = (EditorBeanGridFrameListEditor) beanGridClass.newInstance();
            return result;

        }
        catch (Throwable t)
        {
            // Any Throwable is rethrown as an Error naming the data context class, so this method
            // never returns null. Errors thrown by findEmbeddedBeanClass are wrapped again here.
            throw new Error("Could not ceate bean grid: " + dataContext.getClass()
                                                                       .getName(),
                            t);
        }

    }

    /**
     * Tries the embedded class mapping of the outer class first. If there is none, or resolving
     * its bean class throws, it falls back to the type of the property getter on the data context
     * class.
     */
    private Class findEmbeddedBeanClass(Class dataContextClass, Class outerBeanClass, DCKey key)
    {
        DataAppEmbeddedClassMapping ecm = DataAppRepository.getEmbeddedClassMapping(outerBeanClass,
                                                                                    key.toString());
        if (ecm != null)
        {
            try
            {
                Class result = CCClassResolver.resolveClass(ecm.getBeanClassName(),
                                                            ENUMCallerType.APPLICATIONFRAMEWORK);
                return result;
            }
            catch (Throwable t)
            {
                // A mapping whose class cannot be resolved is only logged at info level; control
                // continues with the introspection fallback.
                AppLog.L.log(AppLog.LL_INF,
                             "Problem resolving embedded class: " + outerBeanClass + ", " + key,
                             t);
            }
        }

        try
        {
            BeanIntrospector.PropertyIntrospectionInfo pii = BeanIntrospector.readProperty(dataContextClass,
                                                                                           key.toString());

            // for a list property the item type is taken

            Class result = pii.getGetter()
                              .getReturnType();

            // Non-list properties yield the getter's return type directly.
            if (!List.class.isAssignableFrom(result))
            {
                return result;
            }

            // Example: a getter declared as List<DOAddress> getAddresses() yields DOAddress. A raw
            // List or a type argument that is not a plain Class makes a cast fail, which ends in
            // the Error below.
            ParameterizedType listType = (ParameterizedType) pii.getGetter()
                                                                .getGenericReturnType();

            Class itemClass = (Class) listType.getActualTypeArguments()[0];
            return itemClass;

        }
        catch (Throwable t)
        {
            AppLog.L.log(AppLog.LL_INF,
                         "Problem resolving embedded class: " + outerBeanClass + ", " + key,
                         t);

            // The thrown Error carries only the message; the underlying Throwable appears only in
            // the log entry above.
            throw new Error("Problem resolving embedded class: " + outerBeanClass + ", " + key);
        }

    }

    private String[] resolvePotencialClassNamesForBeanGrid(IPageBean owner, Class beanClass, String propertyName)
    {
        beanClass = DataAppUtil.findEntityClass(beanClass);

        List<String> l = new ArrayList<>();
        DataAppClassMapping m = DataAppRepository.getClassMapping(beanClass);

        // The mapped name is added only when ValueManager.isEmpty reports it non-empty, and it is
        // put before all conventional names.
        if (m != null && !ValueManager.isEmpty(m.getBeanGridUIClassName()))
        {
            l.add(m.getBeanGridUIClassName());
        }

        String beanSimpleClassName = beanClass.getSimpleName();
        // Example: bean class DOOrderItem and owner package p add p.DOOrderItemBeanGrid and
        // p.DOOrderItemBeanGridUI, followed by p.OrderItemBeanGrid and p.OrderItemBeanGridUI from
        // the "DO" branch.
        l.add(owner.getClass().getPackage().getName() + "." + beanSimpleClassName + "BeanGrid");
        l.add(owner.getClass().getPackage().getName() + "." + beanSimpleClassName + "BeanGridUI");

        if (beanSimpleClassName.startsWith("DO"))
        {
            l.add(owner.getClass().getPackage().getName() + "." + beanSimpleClassName.substring(2) + "BeanGrid");
            l.add(owner.getClass().getPackage().getName() + "." + beanSimpleClassName.substring(2) + "BeanGridUI");
        }

        return l.toArray(new String[l.size()]);

    }

}
