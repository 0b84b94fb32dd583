/*
 * Runtime-retained container that holds repeated dcembeddedentity annotations on one element.
 */
package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface dcembeddedentitites {
	dcembeddedentity[] value();
}
