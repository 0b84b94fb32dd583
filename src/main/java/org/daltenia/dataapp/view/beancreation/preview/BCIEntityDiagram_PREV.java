/*
 * Sets up a BCIEntityDiagram for preview. It reads metadata from "test/bci/metadata01.xml", with
 * "test" and true as the other arguments. It passes that metadata to the preview-only prepare
 * method with "daltenia_dataapp" and null.
 */
package org.daltenia.dataapp.view.beancreation.preview;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.view.beancreation.BCIEntityDiagram;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class BCIEntityDiagram_PREV implements IPreviewInstanceConfigurator<BCIEntityDiagram> {

	@Override
	public void configureForPreview(String beanName, BCIEntityDiagram instance) {
		BCIMetaData md = BCIUtil.instance().readMetaData("test/bci/metadata01.xml", "test", true);
		instance.preparePREVONLY(md, "daltenia_dataapp", null);
	}

}
