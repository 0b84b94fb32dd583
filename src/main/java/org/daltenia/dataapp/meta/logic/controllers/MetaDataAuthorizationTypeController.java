/*
 * Editing controller for an authorization type with no behaviour of its own. The edit mode, data
 * context and bean are passed unchanged to the generated base controller, which supplies
 * everything else.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataAuthorizationTypeController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public class MetaDataAuthorizationTypeController extends MetaDataAuthorizationTypeController_GENERATED {

	public MetaDataAuthorizationTypeController(ENUMEditMode editMode,
			DCMetaDataAuthorizationType dataContext, DOMetaDataAuthorizationType bean) {
		super(editMode, dataContext, bean);
	}
	
}
