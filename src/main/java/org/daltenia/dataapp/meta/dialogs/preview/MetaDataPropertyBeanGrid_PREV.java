/*
 * Configures a MetaDataPropertyBeanGrid for preview in EDIT mode against a DCDataContextDummy
 * wrapping a new Object.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataPropertyBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataPropertyBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataPropertyBeanGrid previewInstance)
	{
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// The entity type passed is DOMetaDataProperty.class, with the literal "dummy" and null as
		// the last two arguments.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataProperty.class, "dummy", null);
	}

	
}
