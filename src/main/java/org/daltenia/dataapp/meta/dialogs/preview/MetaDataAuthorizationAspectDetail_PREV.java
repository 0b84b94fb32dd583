/*
 * Readies a MetaDataAuthorizationAspectDetail for preview with a newly constructed, empty
 * DOMetaDataAuthorizationAspect and a DCMetaDataAuthorizationAspect built around it.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationAspectDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataAuthorizationAspectDetail_PREV implements IPreviewInstanceConfigurator<MetaDataAuthorizationAspectDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataAuthorizationAspectDetail previewInstance)
	{		
		DOMetaDataAuthorizationAspect bean = new DOMetaDataAuthorizationAspect();
		DCMetaDataAuthorizationAspect dc = new DCMetaDataAuthorizationAspect(bean);
		// The context takes the bean when it is constructed, and prepare then gets that context
		// together with the identical bean instance in NEW mode.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
