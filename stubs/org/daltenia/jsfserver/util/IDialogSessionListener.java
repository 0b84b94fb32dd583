// Plain stand-in for the framework's listener on dialog session creation/closing.
package org.daltenia.jsfserver.util;

public interface IDialogSessionListener
{
    public void reactOnDialogSessionCreated(ISessionAbstraction sessionAbstraction);

    public void reactOnDialogSessionClosed(ISessionAbstraction sessionAbstraction);
}
