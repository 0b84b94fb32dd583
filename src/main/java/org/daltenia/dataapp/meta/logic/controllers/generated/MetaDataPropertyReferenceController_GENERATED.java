/*
 * Connects a single DOMetaDataPropertyReference bean to its DCMetaDataPropertyReference context
 * and the parent's edit mode, passing them straight to the base instance controller.
 * ICCEEConstants is implemented to bring its constants into scope.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReference;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataPropertyReferenceController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataPropertyReference> implements ICCEEConstants
{
	public MetaDataPropertyReferenceController_GENERATED(ENUMEditMode parentEditMode, DCMetaDataPropertyReference dc, DOMetaDataPropertyReference bean)
	{
		super(parentEditMode, dc, bean);
	}

	/**
	 * Returns the base context as DCMetaDataPropertyReference, the type the constructor requires,
	 * so callers avoid a cast.
	 */
	public DCMetaDataPropertyReference getDataContext()
	{
		return (DCMetaDataPropertyReference) super.getDataContext();
	}

}
