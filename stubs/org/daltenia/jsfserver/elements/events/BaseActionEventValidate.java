// Plain stand-in for the UI renderer's validate event.
package org.daltenia.jsfserver.elements.events;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

public class BaseActionEventValidate extends ActionEvent
{
    public BaseActionEventValidate(Object source)
    {
        super(source);
    }
}
