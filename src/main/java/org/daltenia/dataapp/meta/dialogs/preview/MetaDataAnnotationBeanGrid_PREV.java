/*
 * Configures a MetaDataAnnotationBeanGrid for preview by building a DCDataContextDummy around a
 * fresh Object and passing it to the grid's prepare call in EDIT mode.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation;
import org.daltenia.dataapp.meta.dialogs.MetaDataAnnotationBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataAnnotationBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataAnnotationBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataAnnotationBeanGrid previewInstance)
	{
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// DOMetaDataAnnotation.class sets the entity type for the grid, and the literal "dummy"
		// and null fill the last two arguments.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataAnnotation.class, "dummy", null);
	}

	
}
