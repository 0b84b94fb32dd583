/*
 * List controller for data types that adds nothing to its generated base. The edit mode, data
 * context and embedded id are passed through unchanged.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataDataTypeListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public class MetaDataDataTypeListController extends MetaDataDataTypeListController_GENERATED {

	public MetaDataDataTypeListController(ENUMEditMode p_editMode, DCDataContext<?> p_dataContext, String p_embeddedId) {
		super(p_editMode, p_dataContext, p_embeddedId);
	}

}
