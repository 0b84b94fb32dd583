/*
 * Sets up a grid listing DOMetaDataAction records: it names the XML page and the root expression
 * that page binds to, builds the detail editor opened for a row, and hands back the inherited list
 * controller under its action type.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.meta.dialogs.MetaDataActionDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataActionListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataActionBeanGrid}")
abstract public class MetaDataActionBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataAction>
{

	public String getPageName()
	{
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataActionBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		return "#{d.MetaDataActionBeanGrid}";
	}
	
	
	
	
	/**
	 * The selected bean is not read here; each call returns a fresh detail made by its no-argument
	 * constructor.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataAction pSelectedBean)
	{
		MetaDataActionDetail result;
		
		// ---replace-start---
		result = new MetaDataActionDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataActionListController getListController()
	{
		// Throws ClassCastException if the inherited controller is not a
		// MetaDataActionListController.
		return (MetaDataActionListController) super.getListController();
	}
	


}
