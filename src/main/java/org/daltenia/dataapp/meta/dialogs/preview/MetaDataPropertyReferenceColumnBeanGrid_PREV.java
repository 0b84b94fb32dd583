/*
 * Configures a MetaDataPropertyReferenceColumnBeanGrid for preview by preparing it in EDIT mode
 * with a DCDataContextDummy that wraps a fresh Object.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceColumnBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataPropertyReferenceColumnBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataPropertyReferenceColumnBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataPropertyReferenceColumnBeanGrid previewInstance)
	{
		// A new Object is created on each call, so repeated preview configurations share no
		// context state.
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// DOMetaDataPropertyReferenceColumn.class is the entity type, followed by the literal
		// "dummy" and null.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataPropertyReferenceColumn.class, "dummy", null);
	}

	
}
