package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/***
 * With this annotation, the class mapping to the "embedded" entities on the
 * dataentity can be set
 **/
@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface doembeddedclassmappings {

	/**
	 * Filled by the compiler when doembeddedclassmapping is used more than once on one element.
	 */
	doembeddedclassmapping[] value();
}
