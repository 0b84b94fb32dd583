// Stand-in for the framework's cache callback that creates a missing object.
package org.daltenia.ccee.weakcache;

public interface ICachedObjectCreator<T>
{
    T createNewInstance();
}
