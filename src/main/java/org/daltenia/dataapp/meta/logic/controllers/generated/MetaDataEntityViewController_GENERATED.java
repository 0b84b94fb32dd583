/*
 * Binds one DOMetaDataEntityView bean to an edit mode and a DCMetaDataEntityView context, passing
 * all three unchanged to BeanInstanceControllerDOFW.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntityView;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataEntityViewController_GENERATED extends BeanInstanceControllerDOFW<DOMetaDataEntityView> implements ICCEEConstants {

	public MetaDataEntityViewController_GENERATED(ENUMEditMode editMode, DCMetaDataEntityView dataContext, DOMetaDataEntityView bean) {
		super(editMode, dataContext, bean);
	}
	
	/**
	 * This covariant override gives callers the specific context type. The cast succeeds when the
	 * base returns the context passed to the constructor.
	 */
	@Override
	public DCMetaDataEntityView getDataContext() {
		return (DCMetaDataEntityView)super.getDataContext();
	}
	
}
