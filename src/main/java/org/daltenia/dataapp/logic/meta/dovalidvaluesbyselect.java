package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation attributes cannot be null, so refClass defaults to Object.class and both column names
 * to empty strings.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface dovalidvaluesbyselect {

	/**
	 * The dqresource to be used for valid value presentation
	 **/
	public Class refClass() default Object.class;
	
	/**
	 * The refIdName to be used for valid value presentation
	 **/
	public String refIdColumn() default "";
	
	/**
	 * The refTextName to be used for valid value presentation
	 **/
	public String refTextColumn() default "";
	
}
