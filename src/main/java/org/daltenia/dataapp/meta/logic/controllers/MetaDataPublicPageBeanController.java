package org.daltenia.dataapp.meta.logic.controllers;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.logic.controllers.generated.MetaDataPublicPageBeanController_GENERATED;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
*
* Template for implementing the controller logic of the entities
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
public class MetaDataPublicPageBeanController extends MetaDataPublicPageBeanController_GENERATED
{
	//------------------------------------------------------------------------------------
	// CONSTRUCTOR
	//------------------------------------------------------------------------------------
	/**
	 * custom constructor
	 */
	public MetaDataPublicPageBeanController(ENUMEditMode mode, DCMetaDataPublicPageBean dataContext, DOMetaDataPublicPageBean bean)
	{
		// Only forwards to the generated base with the typed context and bean; custom page bean
		// logic belongs in this class.
		super(mode, dataContext, bean);
	}
}
