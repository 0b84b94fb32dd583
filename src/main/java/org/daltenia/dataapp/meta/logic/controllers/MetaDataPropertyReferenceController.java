package org.daltenia.dataapp.meta.logic.controllers;

import java.util.ArrayList;
import java.util.List;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReference;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataPropertyReferenceController_GENERATED;
import org.daltenia.dataapp.selfi18n.SelfI18N;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;
import org.daltenia.util.valuemgmt.ValueManager;

/**
*
* Template for implementing the controller logic of the entities
<B>
<table style="border: 1; border-collapse: collapse;" width="100%">
	<tr>
		<th align="left">Entity</th>
		<th align="left">Meta-data for Data Reference in Column</th>
	</tr>
	<tr>
		<th align="left">Package</th>
		<th align="left">org.daltenia.dataapp.meta.logic.controllers</th>
	</tr>
</table>
</B>
*/
public class MetaDataPropertyReferenceController extends MetaDataPropertyReferenceController_GENERATED
{
	//------------------------------------------------------------------------------------
	// CONSTRUCTOR
	//------------------------------------------------------------------------------------
	/**
	 * custom constructor
	 */
	public MetaDataPropertyReferenceController(ENUMEditMode mode, DCMetaDataPropertyReference dataContext, DOMetaDataPropertyReference bean)
	{
		super(mode, dataContext, bean);
	}

	//------------------------------------------------------------------------------------
	// VALID VALUES
	//------------------------------------------------------------------------------------
	/**
	 * here, all entities resp. properties are returned that can be referenced to
	 */
	@Override
	public ValidValuesBinding getValidValues(String propertyName)
	{
		// refEntity offers every entity in the meta data. refIdColumn and refTextColumn offer the
		// properties of the entity currently set in refEntity.
		if ("refEntity".equals(propertyName))
		{
			//--------------------------------------------------------------------------------
			// read meta data from root context to figure out all entities
			//--------------------------------------------------------------------------------
			DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
			BCIMetaData md = c.toBCIMetaData(true);
			return BCIUtil.instance().readAllEntitiesAsValidValuesBinding(md);
		} 
		else if ("refIdColumn".equals(propertyName) || "refTextColumn".equals(propertyName))
		{
			//--------------------------------------------------------------------------------
			// read meta data from root context to figure out the properties of the referenced entity
			//--------------------------------------------------------------------------------
			DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
			BCIMetaData md = c.toBCIMetaData(true);
			// The lookup uses the current refEntity, so changing the entity changes the lists for
			// both columns.
			BCIEntity e = BCIUtil.instance().readEntityFromMetaData(md, getBean().getRefEntity(), false);
			// With no entity chosen, or an unknown one, null is returned and no values are
			// offered.
			if (e != null && getBean().getRefEntity() != null)
			{
				// With refByView set, the view properties are offered; they are resolved against
				// the full meta data md.
				if (getBean().getRefByView() == false)
				{
					return BCIUtil.instance().readEntityPropertiesAsValidValuesBinding(e);
				}
				else
				{
					return BCIUtil.instance().readEntityViewPropertiesAsValidValuesBinding(md, e );
				}
			}
			return null;
		} 
		return super.getValidValues(propertyName);
	}
	
	//------------------------------------------------------------------------------------
	// VALIDATE
	//------------------------------------------------------------------------------------
	/*
	 * Validates the bean data
	 * 
	 * @param bean the dataobject to be validated
	 * @param result holding the result of validation
	 */
	@Override
	protected void validateBean(DOMetaDataPropertyReference bean, ValidationResult result)
	{
		// Generated checks run first; the mapping check adds its message after theirs.
		super.validateBean(bean, result);

		//--------------------------------------------------------------------------------
		// multi-check for entity / vv resource path / vv provider class in order to 
		// enforce unique mapping for property references
		//--------------------------------------------------------------------------------
		validateMultipleMappings(bean,result);
	}
	
	//------------------------------------------------------------------------------------
	// MANDATORY
	//------------------------------------------------------------------------------------
	/**
	 * definition for which property is mandatory, dependent on fact whether the referenced entity is filled or not
	 */
	@Override
	public boolean isMandatory(String propertyName) 
	{
		// The id and text columns are mandatory only for entity mappings. Resource path and
		// provider class mappings fall back to the generated rule.
		if (checkIfEntityMapping())
		{
			if ("refIdColumn".equals(propertyName))
			{
				return true;
			}
			if ("refTextColumn".equals(propertyName))
			{
				return true;
			}
		}
		return super.isMandatory(propertyName);
	}
	
	//------------------------------------------------------------------------------------
	// utils
	//------------------------------------------------------------------------------------
	private boolean checkIfEntityMapping()
	{
		// Whatever ValueManager.isEmpty regards as empty counts as "no mapping"; the same applies
		// to the two checks below.
		return !ValueManager.isEmpty(getBean().getRefEntity());
	}
	private boolean checkIfPropertiesMapping()
	{
		return !ValueManager.isEmpty(getBean().getVvResourcePath());
	}
	private boolean checkIfClassMapping()
	{
		return !ValueManager.isEmpty(getBean().getVvProviderClass());
	}
	
	/**
	 * Exactly one of refEntity, vvResourcePath and vvProviderClass must be set. With none set, one
	 * message marks all three fields. With several set, one message marks only the filled ones;
	 * refEntity plus vvProviderClass marks those two.
	 */
	private void validateMultipleMappings(DOMetaDataPropertyReference bean, ValidationResult result)
	{
		// Counts the filled mapping sources, from 0 to 3.
		int counter = 0;
		if (checkIfEntityMapping())
		{
			counter++;
		}
		if (checkIfPropertiesMapping())
		{
			counter++;
		}
		if (checkIfClassMapping())
		{
			counter++;
		}
		if (counter == 0)
		{
			//--------------------------------------------------------------------------------
			// missing mapping
			//--------------------------------------------------------------------------------
			result.add(SelfI18N.instance().lit("msgPropertyReferenceMissingData"),getBean(), "refEntity","vvResourcePath","vvProviderClass");
		}
		else if (counter>1)
		{
			//--------------------------------------------------------------------------------
			// too many mappings
			//--------------------------------------------------------------------------------
			List<String> wrongProperties = new ArrayList<String>();
			// The checks are repeated to collect field names, always in the order refEntity,
			// vvResourcePath, vvProviderClass.
			if (checkIfEntityMapping())
			{
				wrongProperties.add("refEntity");
			}
			if (checkIfPropertiesMapping())
			{
				wrongProperties.add("vvResourcePath");
			}
			if (checkIfClassMapping())
			{
				wrongProperties.add("vvProviderClass");
			}
			result.add(SelfI18N.instance().lit("msgPropertyReferenceNotUniqueMapping"),getBean(), wrongProperties.toArray(new String[wrongProperties.size()]));
		}
	}
	
	
}
