package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;

/**
 * dcembeddedentity allows to enter a "virtual property", that is used for
 * joined entities.
 * 
 * The mapping on the entity here needs to be done against a standard attribute
 * on the joined entity side.
 * 
 **/

@Retention(RetentionPolicy.RUNTIME)
@Repeatable(dcembeddedentitites.class)
@Inherited
public @interface dcembeddedentity {	

	/**
	 * Under this propertyName the embedded entity information appears in the
	 * presentation layer.
	 * 
	 **/
	public String propertyName();

	/**
	 * The class of the entity mapped here
	 **/
	public Class embeddedClass();

	/**
	 * The type of the entity mapped, e.g. LIST
	 **/
	public ENUMEmbeddedType type() default ENUMEmbeddedType.LIST;

	/**
	 * Name of the property of this entity that contains the id to be used for mapping
	 **/
	public String idMapping();
}
