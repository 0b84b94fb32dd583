// Stand-in for the framework's mutable holder of one object.
package org.daltenia.ccee.util;

public class ObjectHolder<T>
{
    T m_instance;

    public T getInstance()
    {
        return m_instance;
    }

    public void setInstance(T instance)
    {
        m_instance = instance;
    }
}
