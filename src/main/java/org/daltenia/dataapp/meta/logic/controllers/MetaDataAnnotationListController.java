package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataAnnotationListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Passes edit mode, data context and embedded id unchanged to the generated list controller.
 */
public class MetaDataAnnotationListController extends MetaDataAnnotationListController_GENERATED {

	public MetaDataAnnotationListController(ENUMEditMode p_editMode, DCDataContext<?> p_dataContext, String p_embeddedId) {
		super(p_editMode, p_dataContext, p_embeddedId);
	}

}
