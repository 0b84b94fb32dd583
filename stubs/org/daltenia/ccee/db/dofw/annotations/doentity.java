// Stand-in for the persistence layer's entity annotation: maps a bean class to a table (real work).
package org.daltenia.ccee.db.dofw.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.TYPE, ElementType.CONSTRUCTOR })
@Inherited
public @interface doentity {
    String table() default "";
    String schema() default "";
    String tenantColumn() default "";
    boolean tenantIsNumeric() default false;
    boolean isTransient() default false;
    boolean isView() default false;
    boolean buffered() default false;
    String deletedProperty() default "";
    boolean traceActive() default false;
}
