/*
 * Backs a grid of DOMetaDataAuthorizationType records by naming its XML page and root expression,
 * building the detail editor for an opened row and returning the list controller as its
 * authorization-type subtype.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationType;
import org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationTypeDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationTypeListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataAuthorizationTypeBeanGrid}")
abstract public class MetaDataAuthorizationTypeBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataAuthorizationType>
{

	public String getPageName()
	{
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataAuthorizationTypeBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		// Kept equal to the annotation's expressionBase; changing only one of the two leaves the
		// page and the class on different expressions.
		return "#{d.MetaDataAuthorizationTypeBeanGrid}";
	}
	
	
	
	
	/**
	 * A new detail is built per call, without using the selected bean.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataAuthorizationType pSelectedBean)
	{
		MetaDataAuthorizationTypeDetail result;
		
		// ---replace-start---
		result = new MetaDataAuthorizationTypeDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataAuthorizationTypeListController getListController()
	{
		return (MetaDataAuthorizationTypeListController) super.getListController();
	}
	


}
