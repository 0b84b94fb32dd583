/*
 * Runtime annotation that names the metadata id, entity id and related controller, UI and data
 * context class names for a class. Every element defaults to UNDEFINED.
 */
package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface doclassmapping {	

	/**
	 * Marks an element as not set.
	 */
	public static final String UNDEFINED = "undefined";
	
	public String metaDataId() default UNDEFINED;
		
	public String entityId() default UNDEFINED;
	
	public String dataContextClassName() default UNDEFINED;
	
	public String controllerClassName() default UNDEFINED;
	
	public String detailUIClassName() default UNDEFINED;
	
	public String listControllerClassName() default UNDEFINED;
	
	public String beanGridUIClassName() default UNDEFINED;
	
}
