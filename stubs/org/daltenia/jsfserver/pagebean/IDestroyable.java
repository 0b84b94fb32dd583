// Plain stand-in for the UI host's destroy callback interface.
package org.daltenia.jsfserver.pagebean;

public interface IDestroyable
{
    void destroy();
}
