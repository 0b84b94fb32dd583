/*
 * Readies a MetaDataDataTypeDetail for preview with an empty DOMetaDataDataType wrapped in a
 * DCMetaDataDataType.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataDataType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.dialogs.MetaDataDataTypeDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataDataTypeDetail_PREV implements IPreviewInstanceConfigurator<MetaDataDataTypeDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataDataTypeDetail previewInstance)
	{		
		DOMetaDataDataType bean = new DOMetaDataDataType();
		DCMetaDataDataType dc = new DCMetaDataDataType(bean);
		// Both the context and the bean argument refer to the one instance created above, and the
		// detail is prepared in NEW mode.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
