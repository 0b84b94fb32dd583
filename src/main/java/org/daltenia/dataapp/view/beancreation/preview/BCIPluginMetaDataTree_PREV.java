/*
 * Sets up a BCIPluginMetaDataTree for preview. It reads metadata from "ccda_metadata.xml" and
 * passes it to prepare with "daltenia_dataapp", this class's class loader and null. It then sets
 * the current page to the MetaDataDetail.xml page.
 */
package org.daltenia.dataapp.view.beancreation.preview;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.view.beancreation.BCIPluginMetaDataTree;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class BCIPluginMetaDataTree_PREV implements IPreviewInstanceConfigurator<BCIPluginMetaDataTree> {

	@Override
	public void configureForPreview(String beanName, BCIPluginMetaDataTree instance) {
		BCIMetaData md = BCIUtil.instance().readMetaData("ccda_metadata.xml", "daltenia_dataapp", true);
		instance.prepare(md, "daltenia_dataapp", getClass().getClassLoader(), null);
		instance.setCurrentPageName("/org/daltenia/dataapp/meta/dialogs/MetaDataDetail.xml");
	}

}
