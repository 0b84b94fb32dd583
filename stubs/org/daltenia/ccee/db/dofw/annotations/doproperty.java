// Stand-in for the persistence layer's property annotation: maps a getter to a column (real work).
package org.daltenia.ccee.db.dofw.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface doproperty {
    boolean key() default false;
    String column() default "";
    String columnName() default "";
    ENUMTrim trim() default ENUMTrim.NONE;
    boolean string2bytes64() default false;
    boolean autoIncrement() default false;
    boolean autoIncrementExcludeFromUpdate() default false;
    boolean onlyReadWithSingleReadOperations() default false;
    int sequence() default -1;
    boolean uuid2string() default false;
}
