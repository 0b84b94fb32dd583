/*
 * Binds the instance controller of the top-level meta-data bean to its typed DCMetaData context.
 * Construction forwards to the common base class, and the accessor returns the stored context
 * narrowed to DCMetaData for subclass use.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataController_GENERATED extends BeanInstanceControllerDOFW<DOMetaData> implements ICCEEConstants {
	 /**
	 * standard constructor
	 */
	public MetaDataController_GENERATED(ENUMEditMode mode, DCMetaData dataContext, DOMetaData bean) 
	{
		super(mode, dataContext, bean);
	}

	/**
	 * return data context (typed)
	 */
	@Override
	public DCMetaData getDataContext()
	{
		// The constructor takes only a DCMetaData, so the cast matches the context given to the
		// base class.
		return (DCMetaData) super.getDataContext();
	}
	
}
