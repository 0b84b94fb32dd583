/*
 * Message object that carries a data context, which is passed in through the constructor and read
 * back through the getter.
 */
package org.daltenia.dataapp.view.messages.impl;

import org.daltenia.ccee.datacontext.DataContext;

public class MessageDataContextSaved 
{
    
    DataContext<?,?>                          m_dataContext;

    public MessageDataContextSaved( DataContext<?,?> a_dc )
    {
        m_dataContext = a_dc;
    }
    
    public DataContext<?,?> getDataContext( )
    {
        return m_dataContext;
    }
    
}
