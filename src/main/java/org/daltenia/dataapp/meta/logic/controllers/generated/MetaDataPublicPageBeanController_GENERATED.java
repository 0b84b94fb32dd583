/*
 * Links one DOMetaDataPublicPageBean to its DCMetaDataPublicPageBean data context and the parent's
 * edit mode, handing all three to the base instance controller. Implementing ICCEEConstants
 * exposes its constants without qualification.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataPublicPageBeanController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataPublicPageBean> implements ICCEEConstants
{
	public MetaDataPublicPageBeanController_GENERATED(ENUMEditMode parentEditMode, DCMetaDataPublicPageBean dc, DOMetaDataPublicPageBean bean)
	{
		super(parentEditMode, dc, bean);
	}

	/**
	 * Narrows the base context to DCMetaDataPublicPageBean, matching the type the constructor
	 * accepts.
	 */
	public DCMetaDataPublicPageBean getDataContext()
	{
		return (DCMetaDataPublicPageBean) super.getDataContext();
	}

}
