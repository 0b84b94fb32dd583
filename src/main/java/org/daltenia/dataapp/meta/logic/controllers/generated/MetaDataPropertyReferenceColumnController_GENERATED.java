/*
 * Couples one DOMetaDataPropertyReferenceColumn bean with its DCMetaDataPropertyReferenceColumn
 * data context and the parent's edit mode, all forwarded to the base instance controller.
 * Implementing ICCEEConstants puts its constants in scope for this class and its subclasses.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataPropertyReferenceColumnController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataPropertyReferenceColumn> implements ICCEEConstants
{
	public MetaDataPropertyReferenceColumnController_GENERATED(ENUMEditMode parentEditMode, DCMetaDataPropertyReferenceColumn dc,
			DOMetaDataPropertyReferenceColumn bean)
	{
		super(parentEditMode, dc, bean);
	}

	/**
	 * Casts the base context back to DCMetaDataPropertyReferenceColumn. This is the type passed in
	 * at construction, so callers need no cast.
	 */
	public DCMetaDataPropertyReferenceColumn getDataContext()
	{
		return (DCMetaDataPropertyReferenceColumn) super.getDataContext();
	}

}
