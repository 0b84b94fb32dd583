/*
 * Binds one DOMetaDataEntityViewMapping bean to an edit mode and a DCMetaDataEntityViewMapping
 * context, passing all three unchanged to BeanInstanceControllerDOFW.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataEntityViewMappingController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataEntityViewMapping> implements ICCEEConstants {

	public MetaDataEntityViewMappingController_GENERATED(ENUMEditMode editMode, DCMetaDataEntityViewMapping dataContext, DOMetaDataEntityViewMapping bean) {
		super(editMode, dataContext, bean);
	}
	
	/**
	 * This covariant override returns the mapping-specific context. The cast succeeds when the
	 * base class hands back the context given to the constructor.
	 */
	@Override
	public DCMetaDataEntityViewMapping getDataContext() {
		return (DCMetaDataEntityViewMapping)super.getDataContext();
	}
	
}
