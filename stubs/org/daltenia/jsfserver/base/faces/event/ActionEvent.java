// Plain stand-in for the UI host's action event: keeps the source it was created with.
package org.daltenia.jsfserver.base.faces.event;

import java.util.EventObject;

public class ActionEvent extends EventObject
{
    public ActionEvent(Object source)
    {
        super(source);
    }
}
