// Plain stand-in for the UI renderer's PANE component.
package org.daltenia.jsfserver.elements.impl;

import org.daltenia.jsfserver.elements.BaseComponent;

public class PANEComponent extends BaseComponent
{
}
