/*
 * Backs the grid of DOMetaDataEntity records: it names the page and root expression, creates a
 * MetaDataEntityDetail for an opened row, and returns the list controller as
 * MetaDataEntityListController.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntity;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEntityListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataEntityBeanGrid}")
abstract public class MetaDataEntityBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataEntity>
{

	public String getPageName()
	{
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataEntityBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		// Mirrors the @CCGenClass expressionBase; the two values have to stay identical.
		return "#{d.MetaDataEntityBeanGrid}";
	}
	
	
	
	
	/**
	 * Ignores the selected bean and builds a new detail on each call.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataEntity pSelectedBean)
	{
		MetaDataEntityDetail result;
		
		// ---replace-start---
		result = new MetaDataEntityDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataEntityListController getListController()
	{
		// A controller of any other type makes this cast throw ClassCastException.
		return (MetaDataEntityListController) super.getListController();
	}
	


}
