/*
 * Retained at runtime and inherited by subclasses, so reflection finds the repeated unique index
 * definitions declared on a superclass too.
 */
package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Container for repeated douniqueindexinfo annotations.
 * 
 **/

@Retention(RetentionPolicy.RUNTIME)
@Inherited
public @interface douniqueindexinfos {	
	douniqueindexinfo[] value();
}
