/*
 * Sets up a MetaDataEmbeddedEntityDetail for preview with a newly created, empty
 * DOMetaDataEmbeddedEntity and a DCMetaDataEmbeddedEntity wrapping it.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.dialogs.MetaDataEmbeddedEntityDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEmbeddedEntityDetail_PREV implements IPreviewInstanceConfigurator<MetaDataEmbeddedEntityDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataEmbeddedEntityDetail previewInstance)
	{		
		DOMetaDataEmbeddedEntity bean = new DOMetaDataEmbeddedEntity();
		DCMetaDataEmbeddedEntity dc = new DCMetaDataEmbeddedEntity(bean);
		// prepare runs in NEW mode and receives the context together with the same bean instance
		// the context was built from.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
