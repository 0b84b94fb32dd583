/*
 * Prepares a MetaDataPropertyReferenceBeanGrid for preview with no entity data by handing it a
 * DCDataContextDummy around a fresh Object.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataPropertyReferenceBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataPropertyReferenceBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataPropertyReferenceBeanGrid previewInstance)
	{
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// EDIT mode with DOMetaDataPropertyReference.class as the entity type; "dummy" and null
		// complete the call in the same way as the other grid configurators here.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataPropertyReference.class, "dummy", null);
	}

	
}
