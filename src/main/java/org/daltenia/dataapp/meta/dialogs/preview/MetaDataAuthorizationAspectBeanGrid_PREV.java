/*
 * Prepares a MetaDataAuthorizationAspectBeanGrid for preview with no entity data: its only context
 * is a DCDataContextDummy wrapping a new Object.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationAspectBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataAuthorizationAspectBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataAuthorizationAspectBeanGrid>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataAuthorizationAspectBeanGrid previewInstance)
	{
		// A new Object is created on every call, so no state carries over from one preview
		// configuration to the next.
		DCDataContextDummy dc = new DCDataContextDummy(new Object());
		// EDIT mode, with DOMetaDataAuthorizationAspect.class as the entity type and "dummy" and
		// null as the last two arguments.
		previewInstance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataAuthorizationAspect.class, "dummy", null);
	}

	
}
