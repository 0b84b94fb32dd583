/*
 * Configures the grid for DOMetaData records. It returns the page path and root expression,
 * produces a MetaDataDetail when a row is opened, and narrows the list controller to
 * MetaDataListController.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaData;
import org.daltenia.dataapp.meta.dialogs.MetaDataDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataBeanGrid}")
abstract public class MetaDataBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaData>
{

	public String getPageName()
	{
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		return "#{d.MetaDataBeanGrid}";
	}
	
	
	
	
	/**
	 * pSelectedBean is not used; the detail comes from its no-argument constructor each time.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaData pSelectedBean)
	{
		MetaDataDetail result;
		
		// ---replace-start---
		result = new MetaDataDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataListController getListController()
	{
		// Throws ClassCastException for any other controller type.
		return (MetaDataListController) super.getListController();
	}
	


}
