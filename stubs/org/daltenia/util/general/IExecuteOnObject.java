// Stand-in for the framework's callback that is executed on one object.
package org.daltenia.util.general;

public interface IExecuteOnObject<T>
{
    void execute(T o);
}
