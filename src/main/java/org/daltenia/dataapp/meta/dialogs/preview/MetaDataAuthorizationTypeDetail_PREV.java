/*
 * Prepares a MetaDataAuthorizationTypeDetail for preview from a freshly constructed
 * DOMetaDataAuthorizationType and a DCMetaDataAuthorizationType wrapping it.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationTypeDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataAuthorizationTypeDetail_PREV implements IPreviewInstanceConfigurator<MetaDataAuthorizationTypeDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataAuthorizationTypeDetail previewInstance)
	{		
		DOMetaDataAuthorizationType bean = new DOMetaDataAuthorizationType();
		DCMetaDataAuthorizationType dc = new DCMetaDataAuthorizationType(bean);
		// NEW mode matches the bean, which is created empty here and not loaded from anywhere;
		// prepare receives the context and that same bean.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
