/*
 * Readies a MetaDataEntityDetail for preview with an empty DOMetaDataEntity and a DCMetaDataEntity
 * built around it.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEntityDetail_PREV implements IPreviewInstanceConfigurator<MetaDataEntityDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataEntityDetail previewInstance)
	{		
		DOMetaDataEntity bean = new DOMetaDataEntity();
		DCMetaDataEntity dc = new DCMetaDataEntity(bean);
		// The detail gets NEW mode, the context and the identical bean, so it and its context work
		// on one object.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
