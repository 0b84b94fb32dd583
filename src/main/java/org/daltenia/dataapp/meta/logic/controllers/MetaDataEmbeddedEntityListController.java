/*
 * List controller for embedded entities. Its only addition is a default for new rows.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataEmbeddedEntityListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public class MetaDataEmbeddedEntityListController extends MetaDataEmbeddedEntityListController_GENERATED {

	public MetaDataEmbeddedEntityListController(ENUMEditMode p_editMode, DCDataContext<?> p_dataContext, String p_embeddedId) {
		super(p_editMode, p_dataContext, p_embeddedId);
	}
	

	@Override
	protected void initializeNewItem(DOMetaDataEmbeddedEntity item) {
		// Every new embedded entity starts with createIfNotExists set to true. This is set before
		// the base initialization runs, so the base can still change it.
		item.setCreateIfNotExists(true);
		super.initializeNewItem(item);
	}

}
