// Stand-in for the framework's value delegation: a value read on demand (real, tiny).
package org.daltenia.jsfserver.util.valuemgmt;

public interface IValueDelegation<T>
{
    public T getValue();
}
