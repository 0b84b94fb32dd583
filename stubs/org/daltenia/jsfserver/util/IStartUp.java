// Stand-in for the framework's start-up hook interface, called by the host when the application starts.
package org.daltenia.jsfserver.util;

public interface IStartUp
{
    public void startUp();
}
