// Plain stand-in for the UI renderer's component interface.
package org.daltenia.jsfserver.elements;

public interface IBaseComponent
{
    public String getTagNameWithPrefix();
}
