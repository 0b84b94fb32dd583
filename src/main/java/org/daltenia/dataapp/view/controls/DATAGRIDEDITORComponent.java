/*
 * Component wrapper that adds nothing to its base page-bean wrapper class.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.BaseComponentPageBeanWrapper;

public class DATAGRIDEDITORComponent extends BaseComponentPageBeanWrapper {

}
