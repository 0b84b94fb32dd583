// Plain stand-in for the framework's dialog session: an id and attributes.
package org.daltenia.jsfserver.util;

public interface ISessionAbstraction
{
    public String getId();

    public Object getAttribute(String name);

    public void setAttribute(String name, Object value);
}
