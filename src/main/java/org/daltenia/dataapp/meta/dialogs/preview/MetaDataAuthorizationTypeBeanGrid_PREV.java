/*
 * Configures a MetaDataAuthorizationTypeBeanGrid for preview by preparing it in EDIT mode against
 * a DCDataContextDummy that wraps a fresh Object.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationTypeBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataAuthorizationTypeBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataAuthorizationTypeBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataAuthorizationTypeBeanGrid previewInstance)
	{
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// Among this document's grid configurators, only the entity class varies; here it is
		// DOMetaDataAuthorizationType.class, and "dummy" and null are fixed literals.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataAuthorizationType.class, "dummy", null);
	}

	
}
