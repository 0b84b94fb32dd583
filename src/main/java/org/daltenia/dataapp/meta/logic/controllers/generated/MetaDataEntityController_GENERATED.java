/*
 * Ties a single DOMetaDataEntity bean to a DCMetaDataEntity context and the parent's edit mode,
 * and hands them to the base instance controller. ICCEEConstants is implemented so that its
 * constants are in scope.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.view.app.ENUMEditMode;

abstract public class MetaDataEntityController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataEntity> implements ICCEEConstants
{
	public MetaDataEntityController_GENERATED(ENUMEditMode parentEditMode, DCMetaDataEntity dc, DOMetaDataEntity bean)
	{
		super(parentEditMode, dc, bean);
	}

	/**
	 * Returns the base context cast to DCMetaDataEntity, which matches the type the constructor
	 * accepts.
	 */
	public DCMetaDataEntity getDataContext()
	{
		return (DCMetaDataEntity) super.getDataContext();
	}

}
