/*
 * Prepares a MetaDataDetail for preview from real metadata: it reads "ccda_metadata.xml" through
 * BCIUtil, narrows the result to the "daltenia_dataapp" id, and wraps the result in a DCMetaData
 * with two file paths before preparing the detail. It is the only configurator in this document
 * whose bean is loaded from a file.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.dialogs.MetaDataDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataDetail_PREV implements IPreviewInstanceConfigurator<MetaDataDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataDetail previewInstance)
	{
		// The same id is passed here and again to the filter call below, and the third argument is
		// the literal true.
		BCIMetaData metaData = BCIUtil.instance().readMetaData("ccda_metadata.xml", "daltenia_dataapp", true);
		// Keeps only the entry whose id is daltenia_dataapp, which is then used directly as the
		// DOMetaData bean.
		metaData = BCIUtil.instance().findMetaDataForMetaDataId(metaData, "daltenia_dataapp");
		
		// No cast is needed, so BCIMetaData is a DOMetaData subtype and the filtered metadata
		// object itself becomes the bean.
		DOMetaData bean = metaData;
		// The second path is the first path with "_trigger" appended.
		DCMetaData dc = new DCMetaData(bean, "c:/temp/metadata.xml", "c:/temp/metadata.xml_trigger");
		// NEW mode is used even though the bean was read from a file rather than constructed
		// empty.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
