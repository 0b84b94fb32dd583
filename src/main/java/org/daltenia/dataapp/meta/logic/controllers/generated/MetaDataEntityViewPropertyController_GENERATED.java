/*
 * Binds one DOMetaDataEntityViewProperty bean to an edit mode and a DCMetaDataEntityViewProperty
 * context, passing all three unchanged to BeanInstanceControllerDOFW.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityViewProperty;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataEntityViewPropertyController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataEntityViewProperty> implements ICCEEConstants {

	public MetaDataEntityViewPropertyController_GENERATED(ENUMEditMode editMode, DCMetaDataEntityViewProperty dataContext, DOMetaDataEntityViewProperty bean) {
		super(editMode, dataContext, bean);
	}
	
	/**
	 * This covariant override returns the property-specific context. The cast succeeds when the
	 * base class hands back the context given to the constructor.
	 */
	@Override
	public DCMetaDataEntityViewProperty getDataContext() {
		return (DCMetaDataEntityViewProperty)super.getDataContext();
	}
	
}
