/*
 * Editing controller for an authorization aspect. It replaces the choice list of one field,
 * aspectReferenceId, with the property references found across the whole metadata model. Every
 * other field keeps the values of the generated base controller.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import java.util.List;

import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataAuthorizationAspectController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

public class MetaDataAuthorizationAspectController extends MetaDataAuthorizationAspectController_GENERATED {

	public MetaDataAuthorizationAspectController(ENUMEditMode editMode,
			DCMetaDataAuthorizationAspect dataContext, DOMetaDataAuthorizationAspect bean) {
		super(editMode, dataContext, bean);
	}
	
	@Override
	public ValidValuesBinding getValidValues(String propertyName) {
		if ("aspectReferenceId".equals(propertyName)) {
			// The references are read from the root context rather than this aspect's own context,
			// so the whole model is searched. The cast throws ClassCastException if the root is
			// not a DCMetaData; nothing here catches it.
			DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
			BCIMetaData md = c.toBCIMetaData(true);
			List<BCIUtil.IdText> idts = BCIUtil.instance().findAllPropertyReferences(md);
			ValidValuesBinding result = new ValidValuesBinding();
			for (BCIUtil.IdText idt : idts) {
				// The id is the value that gets stored, and the text is what the user sees.
				result.addValidValue(idt.id, idt.text);
			}
			return result;
		}
		return super.getValidValues(propertyName);
	}
	
	
}
