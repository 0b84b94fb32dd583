// Stand-in for the framework's string value delegation by lambda: the lambda delivers the value.
package org.daltenia.jsfserver.util.valuemgmt.impl;

import java.util.function.Supplier;

import org.daltenia.jsfserver.util.valuemgmt.IValueDelegation;

public class StringDelegationLambda implements IValueDelegation<String>
{
    Supplier<String> m_getter;

    public StringDelegationLambda(Supplier<String> getter)
    {
        m_getter = getter;
    }

    @Override
    public String getValue()
    {
        return m_getter.get();
    }
}
