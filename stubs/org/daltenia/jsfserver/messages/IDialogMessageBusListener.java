// Plain stand-in for the UI host's message bus listener.
package org.daltenia.jsfserver.messages;

public interface IDialogMessageBusListener
{
    void reactOnMessage(Object message);

    boolean checkIfMessageIsRelevant(Object message);
}
