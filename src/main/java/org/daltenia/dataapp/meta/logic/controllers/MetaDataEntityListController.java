package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataEntityListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Passes edit mode, data context and embedded id unchanged to the generated list controller.
 */
public class MetaDataEntityListController extends MetaDataEntityListController_GENERATED {

	public MetaDataEntityListController(ENUMEditMode p_editMode, DCDataContext<?> p_dataContext, String p_embeddedId) {
		super(p_editMode, p_dataContext, p_embeddedId);
	}

}
