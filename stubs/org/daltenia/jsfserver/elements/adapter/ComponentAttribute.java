// Plain stand-in for the UI renderer's marker of adapter methods that deliver component attributes.
package org.daltenia.jsfserver.elements.adapter;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ComponentAttribute
{
    String attribute() default "";
}
