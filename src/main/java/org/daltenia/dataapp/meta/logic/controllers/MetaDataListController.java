package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Passes edit mode, data context and embedded id unchanged to the generated list controller.
 */
public class MetaDataListController extends MetaDataListController_GENERATED {

	public MetaDataListController(ENUMEditMode p_editMode, DCDataContext<?> p_dataContext, String p_embeddedId) {
		super(p_editMode, p_dataContext, p_embeddedId);

	}

}
