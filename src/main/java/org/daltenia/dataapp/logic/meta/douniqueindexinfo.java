package org.daltenia.dataapp.logic.meta;

import java.lang.annotation.Inherited;
import java.lang.annotation.Repeatable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * With this annotation, the columns that have to contain a value that is unique within the table can be selected
 * 
 * 
 **/
@Retention(RetentionPolicy.RUNTIME)
@Repeatable(douniqueindexinfos.class)
@Inherited
public @interface douniqueindexinfo {	
	
	/**
	 * The columns that form the unique index
	 **/
	public String[] columns() default {};
	
}
