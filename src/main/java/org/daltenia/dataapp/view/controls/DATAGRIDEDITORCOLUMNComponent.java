/*
 * Config-wrapper component that adds nothing to its base class.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.BaseComponentPageBeanConfigWrapper;

public class DATAGRIDEDITORCOLUMNComponent extends BaseComponentPageBeanConfigWrapper {

}
