/*
 * Attaches one DOMetaDataProperty bean to its DCMetaDataProperty context and the parent edit mode,
 * delegating them to the base controller. It implements ICCEEConstants so that those constants are
 * usable unqualified.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataProperty;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataPropertyController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataProperty> implements ICCEEConstants
{
	public MetaDataPropertyController_GENERATED(ENUMEditMode parentEditMode, DCMetaDataProperty dc, DOMetaDataProperty bean)
	{
		super(parentEditMode, dc, bean);
	}

	/**
	 * Narrows the base context to the DCMetaDataProperty type that the constructor takes.
	 */
	public DCMetaDataProperty getDataContext()
	{
		return (DCMetaDataProperty) super.getDataContext();
	}

}
