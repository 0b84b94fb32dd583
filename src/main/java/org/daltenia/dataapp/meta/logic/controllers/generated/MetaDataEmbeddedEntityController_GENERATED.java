/*
 * Binds one DOMetaDataEmbeddedEntity bean to its DCMetaDataEmbeddedEntity data context and the
 * parent's edit mode, passing all three unchanged to the base instance controller. The
 * ICCEEConstants interface brings its constants into scope for subclasses.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataEmbeddedEntityController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataEmbeddedEntity> implements ICCEEConstants
{
	public MetaDataEmbeddedEntityController_GENERATED(ENUMEditMode parentEditMode, DCMetaDataEmbeddedEntity dc, DOMetaDataEmbeddedEntity bean)
	{
		super(parentEditMode, dc, bean);
	}

	/**
	 * Narrows the base context. The cast succeeds as long as the base returns the context given to
	 * the constructor, which is typed DCMetaDataEmbeddedEntity.
	 */
	public DCMetaDataEmbeddedEntity getDataContext()
	{
		return (DCMetaDataEmbeddedEntity) super.getDataContext();
	}

}
