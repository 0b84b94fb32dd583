package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation attributes cannot be null. So refClass defaults to Object.class, names to "", arrays
 * to empty, and the popup size to -1.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface dovalidvaluesbydatagridviewdofw {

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
	
	/**
	 * The columns to be shown 
	 **/
	public String[] columns() default {};
	
	/**
	 * The columns formats to be shown 
	 **/
	public String[] columnFormats() default {};

	/**
	 * The column widths to be set
	 **/
	public String[] columnWidths() default {};

	/**
	 * The column format masks to be used
	 **/
	public String[] columnFormatMasks() default {};

	/**
	 * The column values to be set
	 **/
	public String[] colVals() default {};
	
	/**
	 * The order by to be used 
	 **/
	public String[] orderBy() default {};

	/**
	 * Width of the popup
	 **/
	public int popupWidth() default -1;
	
	/**
	 * Height of the popup
	 **/
	public int popupHeight() default -1;
	
	/**
	 * Shall this validation provider contribute to the validation result?
	 **/
	public boolean relevantForValidation() default true;
	
	/**
	 * The preset filter values to be used for the select in the datagridview
	 */
	public String[] presetFilterValues() default {};

}
