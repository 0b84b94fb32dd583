/*
 * Finds the data context class for a bean class and constructs a root data context for a bean
 * reflectively. The class is taken from the repository mapping's data context class name when one
 * is set and resolvable, otherwise from naming-convention candidates, and an Error is thrown if
 * neither yields a class. Construction prefers a (database context name, bean) constructor and
 * falls back to a (bean) constructor; calls without a name use the default context name.
 */
package org.daltenia.dataapp.controller.app;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;

import org.daltenia.ccee.log.AppLog;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.meta.DataAppClassMapping;
import org.daltenia.dataapp.logic.meta.DataAppRepository;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceDataContext;
import org.daltenia.dataapp.util.DataAppUtil;
import org.daltenia.dataapp.util.ObjectCreationUtil;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.valuemgmt.ValueManager;

public class DefaultFactoryDataContext implements ICreateInstanceDataContext {

	@Override
	public <BEANCLASS> DCDataContext<BEANCLASS> createRootInstance(BEANCLASS bean) {
		return createRootInstance("CCEE_DEFAULTCONTEXT", bean);
	}

	@Override
	public <BEANCLASS> DCDataContext<BEANCLASS> createRootInstance(String dbContextName, BEANCLASS bean) {
		// The bean's runtime class is used both for resolution and for constructor matching, so a
		// subclass needs its own mapping or matching name; a null bean fails here with a
		// NullPointerException.
		Class beanClass = bean.getClass();
		Class dataContextClass = resolveClass(beanClass);
		DCDataContext<BEANCLASS> result = constructInstance(dbContextName, dataContextClass, bean);
		return result;
	}

	@Override
	public Class findDataContextClassForBeanClass(Class beanClass) {
		return resolveClass(beanClass);
	}

	/**
	 * Exact runtime class matching applies: the constructor parameter must be declared with the
	 * bean's own class. The (bean) constructor is tried only when no (String, bean) constructor
	 * exists; other failures of the (String, bean) constructor raise an Error carrying the cause.
	 */
	protected <BEANCLASS> DCDataContext<BEANCLASS> constructInstance(String dbContextName, Class dataContextClass, BEANCLASS bean) {
		// first try with constructor with db context
		try {
			Constructor cWithDbContextName = dataContextClass.getConstructor(String.class, bean.getClass());
			return (DCDataContext<BEANCLASS>) cWithDbContextName.newInstance(dbContextName, bean);
		} catch (NoSuchMethodException e) {
		} catch (Throwable e) {
			throw new Error("Could not create data context instance: " + dataContextClass + ", " + bean.getClass(), e);
		}
		try {
			Constructor cDefault = dataContextClass.getConstructor(bean.getClass());
			return (DCDataContext<BEANCLASS>) cDefault.newInstance(bean);
		} catch (Throwable t) {
			// The Error carries the reason for the constructor failure as its cause.
			throw new Error("Could not create data context instance: " + dataContextClass + ", " + bean.getClass(), t);
		}

	}

	/**
	 * Never returns null: the result comes from the mapping, then from the name candidates, or an
	 * Error is thrown.
	 */
	protected Class resolveClass(Class beanClass) {
		// first try to resolve via class mapping, then by name
		Class result = resolveClassByMapping(beanClass);
		if (result == null) {
			result = resolveClassByName(beanClass);
		}
		if (result == null) {
			throw new Error("Could not resolve data context class for bean class: " + beanClass);
		}
		return result;
	}

	protected Class resolveClassByName(Class beanClass) {
		String[] classNames = resolvePotencialClassNamesForDataContext(beanClass);
		return ObjectCreationUtil.findFirstAvailableClass(classNames);
	}

	/**
	 * A DO-prefixed name gives three candidates. For a.entities.DOInvoice they are
	 * a.entities.DCInvoice, a.datacontext.DCInvoice and a.datacontexts.DCInvoice. The replace only
	 * matches ".entities." with a dot on both sides, so a package ending in entities keeps its
	 * name. Other names give DC plus the simple name, then DC plus the simple name transformed by
	 * toLowerCaseId and upperCaseFirst.
	 */
	protected String[] resolvePotencialClassNamesForDataContext(Class beanClass) {
		List<String> resultList = new ArrayList<>();
		String beanClassSimpleName = beanClass.getSimpleName();
		if (beanClassSimpleName.startsWith("DO")) {
			String candidate1 = beanClass.getPackage().getName() + ".DC" + beanClassSimpleName.substring(2);
			resultList.add(candidate1);
			String candidate2 = candidate1.replace(".entities.", ".datacontext.");
			resultList.add(candidate2);
			String candidate3 = candidate1.replace(".entities.", ".datacontexts.");
			resultList.add(candidate3);
		} else {
			resultList.add(beanClass.getPackage().getName() + ".DC" + beanClassSimpleName);
			resultList.add(beanClass.getPackage().getName() + ".DC" + DataAppUtil.upperCaseFirst(ValueManager.toLowerCaseId(beanClassSimpleName)));
		}
		String[] result = new String[resultList.size()];
		resultList.toArray(result);
		return result;
	}

	/**
	 * A missing mapping, an empty data context class name, or any failure while resolving the
	 * mapped name returns null, so resolveClass still tries the naming conventions; failures are
	 * logged at info level.
	 */
	protected Class resolveClassByMapping(Class beanClass) {
		try {
			DataAppClassMapping mapping = DataAppRepository.getClassMapping(beanClass);
			if (mapping == null) {
				return null;
			}
			if (ValueManager.isEmpty(mapping.getDataContextClassName())) {
				return null;
			}
			Class c = CCClassResolver.resolveClass(mapping.getDataContextClassName(), ENUMCallerType.APPLICATIONFRAMEWORK);
			return c;
		} catch (Throwable t) {
			AppLog.L.log(AppLog.LL_INF, "Problem occurred resolving data context class: " + beanClass, t);
			return null;
		}
	}
}
