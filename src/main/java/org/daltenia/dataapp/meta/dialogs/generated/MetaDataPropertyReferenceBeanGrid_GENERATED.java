/*
 * Drives a grid of DOMetaDataPropertyReference records. It reports the page path and a root
 * expression equal to the annotation's expressionBase, creates the detail editor for an opened
 * row, and returns the list controller as its property-reference subtype.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReference;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataPropertyReferenceBeanGrid}")
abstract public class MetaDataPropertyReferenceBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataPropertyReference>
{

	public String getPageName()
	{
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataPropertyReferenceBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		// Changing this without the @CCGenClass expressionBase leaves the two expressions out of
		// step.
		return "#{d.MetaDataPropertyReferenceBeanGrid}";
	}
	
	
	
	
	/**
	 * Each call produces a new MetaDataPropertyReferenceDetail; the selected bean is not handed to
	 * it.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataPropertyReference pSelectedBean)
	{
		MetaDataPropertyReferenceDetail result;
		
		// ---replace-start---
		result = new MetaDataPropertyReferenceDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataPropertyReferenceListController getListController()
	{
		// Cast succeeds only for a MetaDataPropertyReferenceListController.
		return (MetaDataPropertyReferenceListController) super.getListController();
	}
	


}
