// Plain stand-in for the UI renderer's page-bean wrapping component: keeps the including ROWINCLUDE.
package org.daltenia.jsfserver.elements;

import org.daltenia.jsfserver.elements.impl.ROWINCLUDEComponent;

public class BaseComponentPageBeanWrapper extends BaseComponent
{
    ROWINCLUDEComponent m_includingROWINCLUDE;

    public void setIncludingROWINCLUDE(ROWINCLUDEComponent includingROWINCLUDE)
    {
        m_includingROWINCLUDE = includingROWINCLUDE;
    }
}
