/*
 * Binds the instance controller for a single annotation meta-data bean to its typed data context.
 * The constructor passes mode, context and bean unchanged to the shared base class, and the
 * accessor below narrows the stored context back to the annotation type so subclasses need no
 * casts.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAnnotation;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataAnnotationController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataAnnotation> implements ICCEEConstants {
	 /**
	 * standard constructor
	 */
	public MetaDataAnnotationController_GENERATED(ENUMEditMode mode, DCMetaDataAnnotation dataContext, DOMetaDataAnnotation bean) 
	{
		super(mode, dataContext, bean);
	}

	/**
	 * return data context (typed)
	 */
	@Override
	public DCMetaDataAnnotation getDataContext()
	{
		// The constructor only accepts a DCMetaDataAnnotation, so this cast restores the type that
		// was handed to the base class; a ClassCastException would follow only if the base
		// returned some other context.
		return (DCMetaDataAnnotation) super.getDataContext();
	}
	
}
