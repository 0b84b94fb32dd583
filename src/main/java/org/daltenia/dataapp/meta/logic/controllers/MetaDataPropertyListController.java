package org.daltenia.dataapp.meta.logic.controllers;

import java.util.List;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataEntity;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataPropertyListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
*
* Template for implementing the controller logic of the entities
<B>
<table style="border: 1; border-collapse: collapse;" width="100%">
	<tr>
		<th align="left">Entity</th>
		<th align="left">Meta-data for Data Property</th>
	</tr>
	<tr>
		<th align="left">Package</th>
		<th align="left">org.daltenia.dataapp.meta.logic.controllers</th>
	</tr>
</table>
</B>
*/
public class MetaDataPropertyListController extends MetaDataPropertyListController_GENERATED
{
	//------------------------------------------------------------------------------------
	// CONSTRUCTOR
	//------------------------------------------------------------------------------------
	/**
	 * custom constructor
	 */
	public MetaDataPropertyListController(ENUMEditMode mode, DCDataContext<?> dataContext, String embeddedId)
	{
		super(mode, dataContext, embeddedId);
	}

	//------------------------------------------------------------------------------------
	// DATA VALIDATION
	//------------------------------------------------------------------------------------
	/*
	 * Validates the entity data
	 * 
	 * @param result holding the result of validation
	 */
	@Override
	public void validate(ValidationResult result)
	{
		// Generated checks run first, so the custom messages below come after any messages they
		// add.
		super.validate(result);

		// Keep this order: checkAtLeastOneKey returns silently on an empty list and relies on this
		// check to report that case.
		checkAtLeastOneItem(result);
		
		checkAtLeastOneKey(result);
	}

	//------------------------------------------------------------------------------------
	// check for whether at least one item is declared
	//------------------------------------------------------------------------------------
	private void checkAtLeastOneItem(ValidationResult result)
	{
		// An empty list is reported once, against the home object of the context, not against any
		// property.
		List<DOMetaDataProperty> props = readBeans();
		if (props.size() == 0)
		{
			//--------------------------------------------------------------------------------
			// no property defined? that is not OK!
			//--------------------------------------------------------------------------------
			result.add("No property defined with entity - at least one property must be defined",getContext().getHomeObject());
		}
	}
	
	//------------------------------------------------------------------------------------
	// check for whether at least one item is defined as being a key
	//------------------------------------------------------------------------------------
	private void checkAtLeastOneKey(ValidationResult result)
	{
		List<DOMetaDataProperty> props = readBeans();
		if (props.size() == 0)
		{
			//--------------------------------------------------------------------------------
			// no items: already reported by checkAtLeastOneItem, skip
			//--------------------------------------------------------------------------------
			return;
		}
		// Transient entities need no key property, so for them only the non-empty rule applies.
		if  (checkIfObjectIsTransient())
		{
			//--------------------------------------------------------------------------------
			// transient object: no key property required, skip this check
			//--------------------------------------------------------------------------------
			return;
		}
		boolean hasKey = false;
		for (DOMetaDataProperty prop : props)
		{
			// Boolean.TRUE.equals treats a null key flag as "not a key" instead of failing on
			// unboxing.
			if (Boolean.TRUE.equals(prop.getKey()))
			{
				hasKey = true;
				break;
			}
		}
		// Without any key, every property gets the message on its "key" field; three properties
		// yield three entries.
		if (hasKey == false)
		{
			for (DOMetaDataProperty prop : props)
			{
				result.add("At least one property needs to be defined as key property", prop, "key");
			}
		}
	}
	
	//------------------------------------------------------------------------------------
	// check if object is transient
	//------------------------------------------------------------------------------------
	private boolean checkIfObjectIsTransient()
	{
		try
		{
			// Any failure here, such as a context that is not a DCMetaDataEntity, gives false, so
			// the key check still runs.
			DCMetaDataEntity entityContext = (DCMetaDataEntity)getContext();
			// A null transient flag counts as not transient.
			return Boolean.TRUE.equals(entityContext.getHomeObject().getIsTransient());
		}
		catch (Throwable e)
		{
			//--------------------------------------------------------------------------------
			// context not readable as entity context: treat as not transient
			//--------------------------------------------------------------------------------
			return false;
		}
	}
}
