/*
 * Drives a grid of DOMetaDataAuthorizationAspect records. It supplies the page layout and the root
 * expression, creates the matching detail editor when a row is opened, and narrows the inherited
 * list controller to its authorization-aspect type.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataAuthorizationAspect;
import org.daltenia.dataapp.meta.dialogs.MetaDataAuthorizationAspectDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataAuthorizationAspectListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataAuthorizationAspectBeanGrid}")
abstract public class MetaDataAuthorizationAspectBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataAuthorizationAspect>
{

	public String getPageName()
	{
		// The page resource sits in the dialogs package, one level above this class's own package.
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataAuthorizationAspectBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		return "#{d.MetaDataAuthorizationAspectBeanGrid}";
	}
	
	
	
	
	/**
	 * Each call yields a separate detail instance; the selected bean argument plays no part in
	 * building it.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataAuthorizationAspect pSelectedBean)
	{
		MetaDataAuthorizationAspectDetail result;
		
		// ---replace-start---
		result = new MetaDataAuthorizationAspectDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataAuthorizationAspectListController getListController()
	{
		// Fails with ClassCastException unless the grid holds a
		// MetaDataAuthorizationAspectListController.
		return (MetaDataAuthorizationAspectListController) super.getListController();
	}
	


}
