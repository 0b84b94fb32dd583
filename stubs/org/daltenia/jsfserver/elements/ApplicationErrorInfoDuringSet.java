// Plain stand-in for the UI renderer's info on an error while setting a value: keeps the exception.
package org.daltenia.jsfserver.elements;

public class ApplicationErrorInfoDuringSet extends ApplicationErrorInfo
{
    public ApplicationErrorInfoDuringSet(Throwable exception)
    {
        super(exception);
    }
}
