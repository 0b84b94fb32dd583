/*
 * Sets up a MetaDataDataTypeBeanGrid for preview by handing its prepare call a DCDataContextDummy
 * that wraps a new Object.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.dialogs.MetaDataDataTypeBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataDataTypeBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataDataTypeBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataDataTypeBeanGrid previewInstance)
	{
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// EDIT mode with DOMetaDataDataType.class as the entity type, plus "dummy" and null, as in
		// the other grid configurators here.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataDataType.class, "dummy", null);
	}

	
}
