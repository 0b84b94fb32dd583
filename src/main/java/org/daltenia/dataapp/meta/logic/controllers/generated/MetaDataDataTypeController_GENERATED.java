/*
 * Binds the instance controller for a single data-type meta-data bean to its typed data context.
 * The constructor forwards mode, context and bean to the base class, and the overridden accessor
 * returns that context narrowed to the data-type class.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataDataType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataDataTypeController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataDataType> implements ICCEEConstants {
	 /**
	 * standard constructor
	 */
	public MetaDataDataTypeController_GENERATED(ENUMEditMode mode, DCMetaDataDataType dataContext, DOMetaDataDataType bean) 
	{
		super(mode, dataContext, bean);
	}

	/**
	 * return data context (typed)
	 */
	@Override
	public DCMetaDataDataType getDataContext()
	{
		// Safe to downcast because the constructor admits only a DCMetaDataDataType as context.
		return (DCMetaDataDataType) super.getDataContext();
	}
	
}
