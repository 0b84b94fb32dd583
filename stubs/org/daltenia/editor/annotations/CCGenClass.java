// Plain stand-in for the layout editor's page-bean marker annotation: carries the expression base only.
package org.daltenia.editor.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface CCGenClass
{
    String expressionBase();
}
