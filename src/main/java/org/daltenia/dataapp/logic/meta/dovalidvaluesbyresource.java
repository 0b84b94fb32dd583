package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * resourcePath has no default, so every use must set it. relevantForValidation stays true unless
 * it is turned off.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface dovalidvaluesbyresource {
	
	/**
	 * The resource path for valid value input 
	 **/
	public String resourcePath();
	
	/**
	 * Shall this validation provider contribute to the validation result?
	 **/
	public boolean relevantForValidation() default true;

}
