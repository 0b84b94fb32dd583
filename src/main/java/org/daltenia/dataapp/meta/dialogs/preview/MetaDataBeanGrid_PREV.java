/*
 * Configures a MetaDataBeanGrid for preview in EDIT mode, giving it a DCDataContextDummy around a
 * fresh Object.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.dialogs.MetaDataBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataBeanGrid previewInstance)
	{
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// DOMetaData.class is the entity type passed to the grid, followed by the literal "dummy"
		// and a null final argument.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaData.class, "dummy", null);
	}

	
}
