package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataPropertyReferenceListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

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
public class MetaDataPropertyReferenceListController extends MetaDataPropertyReferenceListController_GENERATED
{
	//------------------------------------------------------------------------------------
	// CONSTRUCTOR
	//------------------------------------------------------------------------------------
	/**
	 * custom constructor
	 */
	public MetaDataPropertyReferenceListController(ENUMEditMode mode, DCDataContext<?> dataContext, String embeddedId)
	{
		// Only forwards to the generated base; custom list logic for property references belongs
		// in this class.
		super(mode, dataContext, embeddedId);
	}

}
