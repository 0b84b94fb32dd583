package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataPublicPageBeanListController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
*
* Template for implementing the controller logic of the entity
<B>
<table style="border: 1; border-collapse: collapse;" width="100%">
	<tr>
		<th align="left">Entity</th>
		<th align="left">PageBean add-on</th>
	</tr>
	<tr>
		<th align="left">Package</th>
		<th align="left">org.daltenia.dataapp.meta.logic.controllers</th>
	</tr>
</table>
</B>
*/
public class MetaDataPublicPageBeanListController extends MetaDataPublicPageBeanListController_GENERATED
{
	//------------------------------------------------------------------------------------
	// CONSTRUCTOR
	//------------------------------------------------------------------------------------
	/**
	 * custom constructor
	 */
	public MetaDataPublicPageBeanListController(ENUMEditMode mode, DCDataContext<?> dataContext, String embeddedId)
	{
		// Only forwards to the generated base; custom list logic for page bean add-ons belongs in
		// this class.
		super(mode, dataContext, embeddedId);
	}
}
