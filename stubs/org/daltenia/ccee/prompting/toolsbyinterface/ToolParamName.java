// Stand-in for the framework's annotation naming a tool function parameter.
package org.daltenia.ccee.prompting.toolsbyinterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface ToolParamName
{
    String value();
}
