/*
 * Binds the instance controller for a single authorization-type meta-data bean to its typed data
 * context. The constructor passes its three arguments to the shared base class without change, and
 * the typed accessor lets subclasses reach authorization-type specific methods of the context
 * directly, without repeating the downcast.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataAuthorizationTypeController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataAuthorizationType> implements ICCEEConstants {
	 /**
	 * standard constructor
	 */
	public MetaDataAuthorizationTypeController_GENERATED(ENUMEditMode mode, DCMetaDataAuthorizationType dataContext, DOMetaDataAuthorizationType bean) 
	{
		super(mode, dataContext, bean);
	}

	/**
	 * return data context (typed)
	 */
	@Override
	public DCMetaDataAuthorizationType getDataContext()
	{
		// The downcast holds because the constructor accepts nothing but a
		// DCMetaDataAuthorizationType as context.
		return (DCMetaDataAuthorizationType) super.getDataContext();
	}
	
}
