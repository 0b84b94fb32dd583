/*
 * Tag that gives its component the configuration type ConfigurationColumnBeanEditor, for use as a
 * grid editor column.
 */
package org.daltenia.dataapp.view.controls;

import org.daltenia.jsfserver.elements.BaseComponentTagPageBeanConfigWrapper;

public class DATAGRIDEDITORCOLUMNComponentTag extends BaseComponentTagPageBeanConfigWrapper {

			
	protected String getConfigType() {
		return "ConfigurationColumnBeanEditor";
	}

	
}
