/*
 * Editing controller for a data type. Text and className are always mandatory, and more fields
 * become mandatory depending on the class that className names.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.Set;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataDataType;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataDataTypeController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public class MetaDataDataTypeController extends MetaDataDataTypeController_GENERATED {

	public MetaDataDataTypeController(ENUMEditMode editMode,
			DCMetaDataDataType dataContext, DOMetaDataDataType bean) {
		super(editMode, dataContext, bean);
		addMandatoryProperty("text");
		addMandatoryProperty("className");
	}
	
	

	@Override
	protected Set<String> getMandatoryProperties() {
		// Works on a copy of the base set so the additions never touch it. A className of exactly
		// "String" adds charMaxLength, and "BigDecimal" adds numericPrecision and numericScale.
		// Any other value, or null, adds nothing.
		Set<String> result = new HashSet<String>(super.getMandatoryProperties());
		if (getBean().getClassName() != null) {
			if (getBean().getClassName().equals(String.class.getSimpleName())) {
				result.add("charMaxLength");
			} else if (getBean().getClassName().equals(BigDecimal.class.getSimpleName())) {
				result.add("numericPrecision");
				result.add("numericScale");
			}
		}
		return result;
	}

}
