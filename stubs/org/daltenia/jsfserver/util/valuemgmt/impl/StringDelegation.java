// Stand-in for the framework's string value delegation: subclasses deliver the value.
package org.daltenia.jsfserver.util.valuemgmt.impl;

import org.daltenia.jsfserver.util.valuemgmt.IValueDelegation;

public abstract class StringDelegation implements IValueDelegation<String>
{
    @Override
    public abstract String getValue();
}
