package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.beancreation.meta.BCIEntity;
import org.daltenia.dataapp.logic.beancreation.meta.BCIMetaData;
import org.daltenia.dataapp.logic.beancreation.meta.BCIUtil;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaData;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReference;
import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataPropertyReferenceColumnController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.elements.util.ValidValuesBinding;

/**
*
* Template for implementing the controller logic of the entities
<B>
<table style="border: 1; border-collapse: collapse;" width="100%">
	<tr>
		<th align="left">Entity</th>
		<th align="left">Meta-data for Data Reference Column</th>
	</tr>
	<tr>
		<th align="left">Package</th>
		<th align="left">org.daltenia.dataapp.meta.logic.controllers</th>
	</tr>
</table>
</B>
*/
public class MetaDataPropertyReferenceColumnController extends MetaDataPropertyReferenceColumnController_GENERATED
{
	//------------------------------------------------------------------------------------
	// CONSTRUCTOR
	//------------------------------------------------------------------------------------
	/**
	 * custom constructor
	 */
	public MetaDataPropertyReferenceColumnController(ENUMEditMode mode, DCMetaDataPropertyReferenceColumn dataContext, DOMetaDataPropertyReferenceColumn bean)
	{
		super(mode, dataContext, bean);
	}

	//------------------------------------------------------------------------------------
	// VALID VALUES
	//------------------------------------------------------------------------------------
	/**
	 * here, all properties are returned that can be referenced to
	 */
	@Override
	public ValidValuesBinding getValidValues(String propertyName)
	{
		// Only "property" gets a custom list; every other name uses the generated behaviour.
		if ("property".equals(propertyName))
		{
			//--------------------------------------------------------------------------------
			// read meta data from root context and the referenced entity from the parent context
			//--------------------------------------------------------------------------------
			DCMetaData c = (DCMetaData) getDataContext().getRootDataContext();
			// This cast and the parent cast below assume a DCMetaData root and a
			// DCMetaDataPropertyReference parent; other contexts throw ClassCastException.
			BCIMetaData md = c.toBCIMetaData(true);
			DCMetaDataPropertyReference parentContext = (DCMetaDataPropertyReference)getDataContext().getParentDataContext();
			// The offered columns depend on the entity chosen in the parent reference; with none
			// chosen, there are no valid values.
			if (parentContext.getHomeObject().getRefEntity() != null)
			{
				BCIEntity e = BCIUtil.instance().readEntityFromMetaData(md, parentContext.getHomeObject().getRefEntity(), false);
				if (e != null)
				{
					// refByView selects between the entity's own properties and its view
					// properties, which also need the full meta data.
					if (parentContext.getHomeObject().getRefByView() == false)
					{
						return BCIUtil.instance().readEntityPropertiesAsValidValuesBinding(e);
					}
					else
					{
						return BCIUtil.instance().readEntityViewPropertiesAsValidValuesBinding(md, e );
						
					}
				}
				// A referenced entity name not found in the meta data also gives no valid values.
				return null;
			}
			return null;
		}
		return super.getValidValues(propertyName);
	}
}
