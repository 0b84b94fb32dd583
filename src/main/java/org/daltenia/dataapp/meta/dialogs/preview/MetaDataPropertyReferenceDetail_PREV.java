/*
 * Sets up a MetaDataPropertyReferenceDetail for preview by constructing an empty
 * DOMetaDataPropertyReference and a DCMetaDataPropertyReference around it.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReference;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataPropertyReferenceDetail_PREV implements IPreviewInstanceConfigurator<MetaDataPropertyReferenceDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataPropertyReferenceDetail previewInstance)
	{		
		DOMetaDataPropertyReference bean = new DOMetaDataPropertyReference();
		DCMetaDataPropertyReference dc = new DCMetaDataPropertyReference(bean);
		// The detail is prepared in NEW mode with that context and the same bean, so both refer to
		// one object and the bean is not copied here.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
