package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * doinherit --> property is inherited from a property of another class
 * 
 **/

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface doinherit {	

	/**
	 * the class from which the field shall retrieve the validation information
	 **/
	public Class fromClass();
	
	/**
	 * the property from which the information shall be adopted
	 **/
	public String fromProperty();
}
