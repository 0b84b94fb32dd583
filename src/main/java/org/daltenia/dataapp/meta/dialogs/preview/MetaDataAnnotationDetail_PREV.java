/*
 * Sets up a MetaDataAnnotationDetail for preview by creating an empty DOMetaDataAnnotation,
 * wrapping it in a DCMetaDataAnnotation and preparing the detail in NEW mode.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAnnotation;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation;
import org.daltenia.dataapp.meta.dialogs.MetaDataAnnotationDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataAnnotationDetail_PREV implements IPreviewInstanceConfigurator<MetaDataAnnotationDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataAnnotationDetail previewInstance)
	{		
		DOMetaDataAnnotation bean = new DOMetaDataAnnotation();
		DCMetaDataAnnotation dc = new DCMetaDataAnnotation(bean);
		// The context and prepare both receive the same bean instance, so the detail and its
		// context share one object.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
