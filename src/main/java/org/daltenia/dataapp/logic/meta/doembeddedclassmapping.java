package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * With this annotation, the class mapping to the "embedded" entities on the
 * dataentity can be set
 * 
 */
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(doembeddedclassmappings.class)
@Inherited
public @interface doembeddedclassmapping {

	public String key();
	
	public String beanClassName();

	/**
	 * The default is the upper-case text "UNDEFINED", which is not equal to
	 * doclassmapping.UNDEFINED.
	 */
	public String homeEntityMapping() default "UNDEFINED";

}
