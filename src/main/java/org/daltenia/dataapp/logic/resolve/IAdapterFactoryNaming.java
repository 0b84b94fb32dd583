/*
 * Computes the view package name for an entity, given either its class or its class name.
 */
package org.daltenia.dataapp.logic.resolve;

public interface IAdapterFactoryNaming
{
	public abstract String calculateViewPackageNameForEntityClass( Class entityClass);
	
	public abstract String calculateViewPackageNameForEntityClassName( String entityClassName );
}
