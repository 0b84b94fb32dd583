// Plain stand-in for the UI renderer's component adapter base: actions do nothing by default.
package org.daltenia.jsfserver.elements.adapter;

import java.io.Serializable;

import org.daltenia.jsfserver.base.faces.event.ActionEvent;

public class ComponentAdapterByAnnotation implements Serializable
{
    public void onAction(ActionEvent event)
    {
    }
}
