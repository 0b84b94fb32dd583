// Plain stand-in for the UI host's marker of attribute-reference fields in control page beans.
package org.daltenia.jsfserver.pagebean.componentascontrol;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface attributeReference
{
}
