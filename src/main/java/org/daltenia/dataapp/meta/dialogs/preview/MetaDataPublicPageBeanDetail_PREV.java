/*
 * Readies a MetaDataPublicPageBeanDetail for preview with a newly constructed
 * DOMetaDataPublicPageBean wrapped in a DCMetaDataPublicPageBean.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.dialogs.MetaDataPublicPageBeanDetail;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataPublicPageBeanDetail_PREV implements IPreviewInstanceConfigurator<MetaDataPublicPageBeanDetail>{

	@Override
	public void configureForPreview(String previewInstanceName, MetaDataPublicPageBeanDetail previewInstance)
	{		
		DOMetaDataPublicPageBean bean = new DOMetaDataPublicPageBean();
		DCMetaDataPublicPageBean dc = new DCMetaDataPublicPageBean(bean);
		// prepare runs in NEW mode and is given the context and the identical bean instance, which
		// has no values set on it here.
		previewInstance.prepare(ENUMEditMode.NEW, dc, bean);
	}

}
