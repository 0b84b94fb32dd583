// Stand-in for the framework's annotation describing a tool function, a parameter or a bean property.
package org.daltenia.ccee.prompting.toolsbyinterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.FIELD })
public @interface ToolInfo
{
    /** Empty: the text describes the method (or the annotated property); else the named parameter. */
    String paramName() default "";

    String text();

    boolean required() default true;
}
