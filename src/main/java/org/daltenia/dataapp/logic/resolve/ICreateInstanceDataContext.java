/*
 * Creates root DCDataContext instances around a bean, optionally under a named db context, and
 * maps a bean class to its data context class.
 */
package org.daltenia.dataapp.logic.resolve;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;

public interface ICreateInstanceDataContext {

	public abstract <BEANCLASS> DCDataContext<BEANCLASS> createRootInstance( BEANCLASS bean );

	public abstract <BEANCLASS> DCDataContext<BEANCLASS> createRootInstance( String dbContextName, BEANCLASS bean );
	
	public abstract Class findDataContextClassForBeanClass( Class beanClass );
	
}
