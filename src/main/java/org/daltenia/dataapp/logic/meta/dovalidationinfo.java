package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With this annotation, the validation information for the bean can be provided.
 * 
 **/

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface dovalidationinfo {	

	/**
	 * Precision, scale and charMaxLength default to 0. The metadata providers store the same 0
	 * when the database reports no value.
	 */
	public int numericPrecision() default 0;
	
	public int numericScale() default 0;
	
	public boolean isNumericId() default false;
	
	public int charMaxLength() default 0;
	
	public boolean uppercase() default false;
	
	public boolean lowercase() default false;
	
	/**
	 * notNull and mandatory are separate flags, and both default to false.
	 */
	public boolean notNull() default false;
	
	/**
	 * Just for output!
	 **/
	public boolean outputOnly() default false;
	
	/**
	 * How to interpret the numericPrecision and numericScale? --> Based on total value range or on number of decimal places?
	 **/
	public ENUMNumericValueRange numericValueRange() default ENUMNumericValueRange.DEFAULT;
	
	public boolean autoCount() default false;
	
	public boolean autoIncrementByNumberRange() default false;
		
	/**
	 * Mandatory field
	 **/
	public boolean mandatory() default false;
	
	/**
	 * Validation based on regular expressions
	 */
	public String regex() default "UNDEFINED";

	/**
	 * If the field contains only empty characters, then the content will be removed (set to null) from the field before processing.
 	 */
	public boolean convertEmptyToNull() default false;
	
	/**
	 * Definition of a list of keys the value is restricted to
	 */
	public String restrictToKeys() default "UNDEFINED";
}
