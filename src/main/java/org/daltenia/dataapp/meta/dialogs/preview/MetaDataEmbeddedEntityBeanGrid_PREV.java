/*
 * Configures a MetaDataEmbeddedEntityBeanGrid for preview by preparing it in EDIT mode with a
 * DCDataContextDummy around a fresh Object.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.dialogs.MetaDataEmbeddedEntityBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEmbeddedEntityBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataEmbeddedEntityBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataEmbeddedEntityBeanGrid previewInstance)
	{
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// The grid receives DOMetaDataEmbeddedEntity.class as the entity type, followed by the
		// literal "dummy" and null, the same pattern every grid configurator in this document
		// follows.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataEmbeddedEntity.class, "dummy", null);
	}

	
}
