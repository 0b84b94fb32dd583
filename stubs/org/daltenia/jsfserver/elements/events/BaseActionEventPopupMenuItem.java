// Plain stand-in for the UI renderer's popup menu item event: keeps the command.
package org.daltenia.jsfserver.elements.events;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

public class BaseActionEventPopupMenuItem extends ActionEvent
{
    String m_command;

    public BaseActionEventPopupMenuItem(Object source, String command)
    {
        super(source);
        m_command = command;
    }

    public String getCommand()
    {
        return m_command;
    }
}
