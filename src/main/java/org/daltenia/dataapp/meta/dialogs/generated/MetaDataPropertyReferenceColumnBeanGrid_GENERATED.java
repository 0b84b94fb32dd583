/*
 * Sets up a grid of DOMetaDataPropertyReferenceColumn records. It supplies the XML page and root
 * expression, builds a MetaDataPropertyReferenceColumnDetail whenever a row is opened, and hands
 * back the inherited list controller cast to its reference-column type.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataPropertyReferenceColumn;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyReferenceColumnDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyReferenceColumnListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataPropertyReferenceColumnBeanGrid}")
abstract public class MetaDataPropertyReferenceColumnBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataPropertyReferenceColumn>
{

	public String getPageName()
	{
		// The page resource is resolved from the dialogs package rather than from this class's own
		// package.
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataPropertyReferenceColumnBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		// Matches the expressionBase declared in the annotation; both name
		// MetaDataPropertyReferenceColumnBeanGrid.
		return "#{d.MetaDataPropertyReferenceColumnBeanGrid}";
	}
	
	
	
	
	/**
	 * The selected bean is not read; a new detail instance is returned on every call.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataPropertyReferenceColumn pSelectedBean)
	{
		MetaDataPropertyReferenceColumnDetail result;
		
		// ---replace-start---
		result = new MetaDataPropertyReferenceColumnDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataPropertyReferenceColumnListController getListController()
	{
		// Throws ClassCastException if any other list controller type was set.
		return (MetaDataPropertyReferenceColumnListController) super.getListController();
	}
	


}
