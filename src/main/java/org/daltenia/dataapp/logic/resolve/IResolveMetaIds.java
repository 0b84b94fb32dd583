package org.daltenia.dataapp.logic.resolve;

/*
 * Meta-Id is the id manifested in the meta data class. 
 * 
 * Entity-Id is the id of the meta data based entity.
 */
public interface IResolveMetaIds
{
	/**
	 * Each id kind can be resolved from a Class or from a class name string.
	 */
	public String resolveMetaDataId( Class beanClass );
	public String resolveMetaDataId( String beanClassName );
	
	public String resolveEntityId( Class beanClass );
	public String resolveEntityId( String beanClassName );	

}
