// Plain stand-in for the UI host's marker of controls whose page bean is created implicitly.
package org.daltenia.jsfserver.pagebean.componentascontrol;

public interface IPageBeanComponentAsControlImplicitlyCreateInstance
{
}
