// Stand-in for the framework's annotation holding several ToolInfo entries of a tool function.
package org.daltenia.ccee.prompting.toolsbyinterface;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ToolInfos
{
    ToolInfo[] value();
}
