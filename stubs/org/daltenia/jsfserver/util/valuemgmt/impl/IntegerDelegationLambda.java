// Stand-in for the framework's integer value delegation by lambda: the lambda delivers the value.
package org.daltenia.jsfserver.util.valuemgmt.impl;

import java.util.function.Supplier;

import org.daltenia.jsfserver.util.valuemgmt.IValueDelegation;

public class IntegerDelegationLambda implements IValueDelegation<Integer>
{
    Supplier<Integer> m_getter;

    public IntegerDelegationLambda(Supplier<Integer> getter)
    {
        m_getter = getter;
    }

    @Override
    public Integer getValue()
    {
        return m_getter.get();
    }
}
