// Plain stand-in for the UI renderer's value help event: keeps the combo field width.
package org.daltenia.jsfserver.elements.events;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

public class BaseActionEventValueHelp extends ActionEvent
{
    int m_comboFieldWidth;

    public BaseActionEventValueHelp(Object source, int comboFieldWidth)
    {
        super(source);
        m_comboFieldWidth = comboFieldWidth;
    }

    public int getComboFieldWidth()
    {
        return m_comboFieldWidth;
    }
}
