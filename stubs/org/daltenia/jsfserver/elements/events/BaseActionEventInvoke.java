// Plain stand-in for the UI renderer's invoke event.
package org.daltenia.jsfserver.elements.events;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

public class BaseActionEventInvoke extends ActionEvent
{
    public BaseActionEventInvoke(Object source)
    {
        super(source);
    }
}
