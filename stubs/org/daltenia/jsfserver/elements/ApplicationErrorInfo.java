// Plain stand-in for the UI renderer's application error info: keeps the exception.
package org.daltenia.jsfserver.elements;

public class ApplicationErrorInfo
{
    Throwable m_exception;

    public ApplicationErrorInfo(Throwable exception)
    {
        m_exception = exception;
    }

    public Throwable getException()
    {
        return m_exception;
    }
}
