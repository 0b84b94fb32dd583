/*
 * Configures a grid of DOMetaDataEmbeddedEntity records. It reports the XML page and root
 * expression, builds the detail editor shown for a chosen row, and exposes the inherited list
 * controller under its embedded-entity type.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataEmbeddedEntity;
import org.daltenia.dataapp.meta.dialogs.MetaDataEmbeddedEntityDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataEmbeddedEntityListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataEmbeddedEntityBeanGrid}")
abstract public class MetaDataEmbeddedEntityBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataEmbeddedEntity>
{

	public String getPageName()
	{
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataEmbeddedEntityBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		// Must read the same as the expressionBase in the annotation on this class.
		return "#{d.MetaDataEmbeddedEntityBeanGrid}";
	}
	
	
	
	
	/**
	 * Returns a distinct MetaDataEmbeddedEntityDetail per call; the selected bean is not passed
	 * on.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataEmbeddedEntity pSelectedBean)
	{
		MetaDataEmbeddedEntityDetail result;
		
		// ---replace-start---
		result = new MetaDataEmbeddedEntityDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataEmbeddedEntityListController getListController()
	{
		// Raises ClassCastException unless the controller is a
		// MetaDataEmbeddedEntityListController.
		return (MetaDataEmbeddedEntityListController) super.getListController();
	}
	


}
