/*
 * Readies a MetaDataPropertyReferenceColumnDetail for preview with an empty
 * DOMetaDataPropertyReferenceColumn and a DCMetaDataPropertyReferenceColumn wrapping that
 * instance.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceColumnDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataPropertyReferenceColumnDetail_PREV implements IPreviewInstanceConfigurator<MetaDataPropertyReferenceColumnDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataPropertyReferenceColumnDetail previewInstance)
	{		
		DOMetaDataPropertyReferenceColumn bean = new DOMetaDataPropertyReferenceColumn();
		DCMetaDataPropertyReferenceColumn dc = new DCMetaDataPropertyReferenceColumn(bean);
		// The context must exist before prepare because prepare takes it as an argument; the bean
		// passed alongside is the very instance the context holds, and the mode is NEW.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
