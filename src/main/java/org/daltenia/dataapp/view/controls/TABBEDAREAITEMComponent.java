/*
 * Empty component subclass; all of its behaviour comes from its page-bean wrapper base class.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.BaseComponentPageBeanWrapper;

public class TABBEDAREAITEMComponent extends BaseComponentPageBeanWrapper {
}
