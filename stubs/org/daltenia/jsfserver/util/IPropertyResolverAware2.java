// Plain stand-in for the UI renderer's callback interface on values set through expressions.
package org.daltenia.jsfserver.util;

public interface IPropertyResolverAware2
{
    public void reactOnSetValue(String completeExpression, String propertyName, Object value);

    public void reactOnSetValue(String completeExpression, int index, Object value);

    public void reactOnSetValueInSubObject(String completeExpression, Object value);
}
