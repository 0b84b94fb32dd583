// Plain stand-in for the UI renderer's drop event: keeps the vertical drop position in percent.
package org.daltenia.jsfserver.elements.events;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

public class BaseActionEventDrop extends ActionEvent
{
    int m_percentageVertical;

    public BaseActionEventDrop(Object source, int percentageVertical)
    {
        super(source);
        m_percentageVertical = percentageVertical;
    }

    public int getPercentageVertical()
    {
        return m_percentageVertical;
    }
}
