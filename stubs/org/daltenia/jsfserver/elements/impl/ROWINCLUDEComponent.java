// Plain stand-in for the UI renderer's ROWINCLUDE component.
package org.daltenia.jsfserver.elements.impl;

import org.daltenia.jsfserver.elements.BaseComponent;

public class ROWINCLUDEComponent extends BaseComponent
{
}
