/*
 * Binds the instance controller for a single authorization-aspect meta-data bean to its typed data
 * context. Construction forwards mode, context and bean to the common base class, and the
 * overridden accessor returns the context already cast to the authorization-aspect type, saving
 * callers and subclasses a cast of their own.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataAuthorizationAspectController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataAuthorizationAspect> implements ICCEEConstants {
	 /**
	 * standard constructor
	 */
	public MetaDataAuthorizationAspectController_GENERATED(ENUMEditMode mode, DCMetaDataAuthorizationAspect dataContext, DOMetaDataAuthorizationAspect bean) 
	{
		super(mode, dataContext, bean);
	}

	/**
	 * return data context (typed)
	 */
	@Override
	public DCMetaDataAuthorizationAspect getDataContext()
	{
		// Only a DCMetaDataAuthorizationAspect can be passed to the constructor, which is why this
		// downcast matches the context stored by the base class.
		return (DCMetaDataAuthorizationAspect) super.getDataContext();
	}
	
}
