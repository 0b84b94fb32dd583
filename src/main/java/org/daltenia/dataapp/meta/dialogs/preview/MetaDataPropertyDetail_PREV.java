/*
 * Sets up a MetaDataPropertyDetail for preview by wrapping a freshly constructed
 * DOMetaDataProperty in a DCMetaDataProperty.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataProperty;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataPropertyDetail_PREV implements IPreviewInstanceConfigurator<MetaDataPropertyDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataPropertyDetail previewInstance)
	{		
		DOMetaDataProperty bean = new DOMetaDataProperty();
		DCMetaDataProperty dc = new DCMetaDataProperty(bean);
		// NEW mode is prepared with that context and the same bean, which starts empty because
		// nothing is set on it after construction.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
