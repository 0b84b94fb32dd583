// Plain stand-in for the layout editor's page bean id resolver hook.
package org.daltenia.editor.tools;

import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

public interface IResolvePageBeanIds
{
    ValidValuesBinding resolvePageBeanIds();
}
