/*
 * Prepares a MetaDataEntityBeanGrid for preview by giving it a DCDataContextDummy that wraps a
 * fresh Object, in EDIT mode.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEntityBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataEntityBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataEntityBeanGrid previewInstance)
	{
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// DOMetaDataEntity.class sets the entity type, and "dummy" and null are the fixed trailing
		// arguments.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataEntity.class, "dummy", null);
	}

	
}
