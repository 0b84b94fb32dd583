/*
 * Prepares a MetaDataPublicPageBeanBeanGrid for preview in EDIT mode, using a DCDataContextDummy
 * that wraps a fresh Object as its only context.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.dialogs.MetaDataPublicPageBeanBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataPublicPageBeanBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataPublicPageBeanBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataPublicPageBeanBeanGrid previewInstance)
	{
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// DOMetaDataPublicPageBean.class is the entity type passed to the grid, and the last two
		// arguments are the literal "dummy" and null.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataPublicPageBean.class, "dummy", null);
	}

	
}
