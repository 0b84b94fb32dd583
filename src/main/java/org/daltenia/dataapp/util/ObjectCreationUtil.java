/*
 * Resolves classes by name through CCClassResolver and creates instances with their no-argument
 * constructors, either for a single name or by trying a list of names in order until one succeeds.
 * Creation failures are logged at info level and turned into null, so callers test the result
 * instead of catching exceptions.
 */
package org.daltenia.dataapp.util;

import java.util.Arrays;
import java.util.List;

import org.daltenia.jsfserver.managedbean.HotDeployManager;
import org.daltenia.jsfserver.pagebean.IPageBean;
import org.daltenia.util.classresolver.CCClassResolver;
import org.daltenia.util.classresolver.ENUMCallerType;
import org.daltenia.util.log.CLog;
import org.daltenia.util.log.CLogConstants;

public class ObjectCreationUtil {

	/**
	 * Gives null both when the class cannot be resolved or created and when it does not implement
	 * IPageBean.
	 */
	public static IPageBean createPageBeanOf(String classname)
	{
		try
		{
			Class<?> beanClass = CCClassResolver.resolveClass(classname, ENUMCallerType.APPLICATIONFRAMEWORK);
			if (beanClass == null || IPageBean.class.isAssignableFrom(beanClass) == false)
			  return null;
			return (IPageBean) beanClass.newInstance();
		}
		catch (ClassNotFoundException e)
		{
			CLog.L.log(CLogConstants.LL_INF, String.format("No class found for '%s'", classname), e);
		}
		catch (InstantiationException e)
		{
			CLog.L.log(CLogConstants.LL_INF, String.format("Problem get instance for '%s'", classname), e);
		}
		catch (IllegalAccessException e)
		{
			CLog.L.log(CLogConstants.LL_INF, String.format("No access to create instance for '%s'", classname), e);
		}
		
		return null;
	}
	

    /**
     * Null entries are skipped and the first name whose instance gets created wins; withError
     * turns an empty array or a failure for every name into an Error instead of null.
     */
    public static Object createInstanceOf(String[] classNames, boolean withError) {
    	if (classNames == null || classNames.length == 0) {
    		if (withError)
    		  throw new Error("No class name passed.");
    		else
    		  return null;
    	}
    	for (String classname:classNames) {
    		if (classname != null) {
    			Object result = createInstanceOf(classname);
    			if (result != null)
    				return result;
    		}
    	}
    	if (withError) {
    	   throw new Error("Could not create instance for class names: " + Arrays.toString(classNames));
    	}
    	return null;
    }
	
    public static Class findFirstAvailableClass(List<String> classNames) {
        return findFirstAvailableClass(classNames.toArray(new String[classNames.size()])); 
    }
    
    /**
     * Only resolution decides here and nothing is instantiated: a ClassNotFoundException moves on
     * to the next name, and null means no name resolved.
     */
    public static Class findFirstAvailableClass(String[] classNames) {
    	for (String className:classNames) {
    		try {
    			if (className == null)
    				continue;
    			Class c = CCClassResolver.resolveClass(className, ENUMCallerType.UTIL);
    			return c;
    		} catch (ClassNotFoundException e) {
    			// not available: try the next candidate
    		}
    	}
    	return null;
    }

	public static Object createInstanceOf(String classname)
	{
		try
		{
			// Resolves against the class loader HotDeployManager currently reports, so the lookup
			// follows hot deployment.
			Class<?> beanClass = CCClassResolver.resolveClass(classname, true, HotDeployManager.currentClassLoader(), ENUMCallerType.APPLICATIONFRAMEWORK);
			if (beanClass == null)
				return null;
			return beanClass.newInstance();
		}
		catch (ClassNotFoundException e)
		{
			CLog.L.log(CLogConstants.LL_INF, String.format("No class found for '%s'", classname), e);
		}
		catch (InstantiationException e)
		{
			CLog.L.log(CLogConstants.LL_INF, String.format("Problem get instance for '%s'", classname), e);
		}
		catch (IllegalAccessException e)
		{
			CLog.L.log(CLogConstants.LL_INF, String.format("No access to create instance for '%s'", classname), e);
		}
		return null;
	}
}
