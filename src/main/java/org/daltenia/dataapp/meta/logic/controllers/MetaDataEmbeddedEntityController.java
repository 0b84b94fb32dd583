/*
 * Editing controller for an embedded entity that links an owning entity to another entity. It
 * builds the form's choice lists: every entity of the model, the chosen entity's properties, fixed
 * placeholder tokens, and the owning entity's properties. It also makes dbViewMapping mandatory in
 * one case and reports an empty home entity mapping.
 */
package org.daltenia.dataapp.meta.logic.controllers;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.beancreation.meta.ENUMEmbeddedType;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataEmbeddedEntityController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.util.valuemgmt.ValueManager;

public class MetaDataEmbeddedEntityController extends MetaDataEmbeddedEntityController_GENERATED {

	public MetaDataEmbeddedEntityController(ENUMEditMode editMode,
			DCMetaDataEmbeddedEntity dataContext, DOMetaDataEmbeddedEntity bean) {
		super(editMode, dataContext, bean);
		
		// Registers type as a field with a choice list. Its values come from the base class,
		// because getValidValues here handles only entity.
		addValidValuesProperty("type");
	}
	
	@Override
	public ValidValuesBinding getValidValues(String propertyName) {
		if ("entity".equals(propertyName)) {
			// The entities are read from the root context, so any entity of the whole model can be
			// chosen.
			DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
			BCIMetaData md = c.toBCIMetaData(true);
			return BCIUtil.instance().readAllEntitiesAsValidValuesBinding(md);
		}
		return super.getValidValues(propertyName);
	}
	
	public ValidValuesBinding getValidValuesEmbeddedEntityProperties() {
		// Any failure while reading the model or finding the chosen entity yields an empty list
		// instead of an error.
		try {
			DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
			BCIMetaData md = c.toBCIMetaData(true);
			BCIEntity e = BCIUtil.instance().readEntityFromMetaData(md, getBean().getEntity(), true);
			return BCIUtil.instance().readEntityPropertiesAsValidValuesBinding(e);
		} catch (Throwable t) {
			return new ValidValuesBinding();
		}
	}
	
	/**
	 * One instance is shared by all controllers and filled once when the class loads. Each label
	 * repeats its token and says what the token stands for.
	 */
	static ValidValuesBinding s_dbViewMappingTo = new ValidValuesBinding();
	static {
		s_dbViewMappingTo.addValidValue("${ccee.user}", "${ccee.user} - current user");
		s_dbViewMappingTo.addValidValue("${ccee.language}", "${ccee.language} - current language");
		s_dbViewMappingTo.addValidValue("${ccee.tenant}", "${ccee.tenant} - current tenant");
		s_dbViewMappingTo.addValidValue("${fix.string.xxx}", "${fix.string.xxx} - Fix string value xxx");
		s_dbViewMappingTo.addValidValue("${fix.value.xxx}", "${fix.value.xxx} - Fix numeric value xxx");
	}
	public ValidValuesBinding getValidValuesDbViewMappingTo() {
		return s_dbViewMappingTo;
	}
	

	public ValidValuesBinding getValidValuesEntityHomeMappingTo() {
		try {
			// The parent context holds the owning entity, whose properties are offered. A parent
			// of another type throws ClassCastException, which is caught and gives an empty list.
			DCMetaDataEntity dce = (DCMetaDataEntity) getDataContext().getParentDataContext();
			List<DOMetaDataProperty> props = dce.getProperties();
			ValidValuesBinding result = new ValidValuesBinding();
			for (DOMetaDataProperty prop:props) {
				// A property without an id is skipped, because the id is the value that gets
				// stored.
				if (prop.getId() == null) {
					continue;
				}
				result.addValidValue(prop.getId(), prop.getText());
			}
			return result;
		} catch (Throwable t) {
			return new ValidValuesBinding();
		}
	}
	
	@Override
	public void synchronize(ValidationResult result) {
		super.synchronize(result);
	}


	@Override
	protected Set<String> getMandatoryProperties() {
		Set<String> result = new HashSet<String>(super.getMandatoryProperties());
		// dbViewMapping is required only when the embedding is part of a database view and its
		// type is LIST. Other types need no mapping.
		if (getBean().getPartOfDbView() && getBean().getType() == ENUMEmbeddedType.LIST) {
			result.add("dbViewMapping");
		}
		return result;
	}


	@Override
	public void validate(ValidationResult result) {
		// Base validation runs first. An empty home entity mapping then adds an error tied to this
		// bean, whatever the type or view flag.
		super.validate(result);
		if (ValueManager.isEmpty(getBean().getHomeEntityMapping())) {
			result.add("Missing definition of entity mapping - you must define the columns mapping between the owning entity and the embedded entity", getBean());
		}
	}
	
	

}
