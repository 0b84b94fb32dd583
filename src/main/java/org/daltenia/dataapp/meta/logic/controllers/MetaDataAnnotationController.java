/*
 * Editing controller for a metadata annotation. It adds no behaviour of its own and passes the
 * edit mode, data context and bean unchanged to the generated base controller.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAnnotation;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataAnnotationController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public class MetaDataAnnotationController extends MetaDataAnnotationController_GENERATED {

	public MetaDataAnnotationController(ENUMEditMode editMode, DCMetaDataAnnotation dataContext,
			DOMetaDataAnnotation bean) {
		super(editMode, dataContext, bean);
	}

}
