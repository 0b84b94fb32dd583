package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * validValues is required, and its entries are read in key and text pairs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface dovalidvaluesbystringarray {

	/**
	 * The pairs of validity key / validity text 
	 **/
	public String[] validValues();

}
