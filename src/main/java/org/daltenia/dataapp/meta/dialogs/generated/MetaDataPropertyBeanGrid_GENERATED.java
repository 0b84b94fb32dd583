/*
 * Configures a grid of DOMetaDataProperty records. It gives the XML page path and root expression,
 * opens a fresh MetaDataPropertyDetail for a chosen row, and narrows the inherited list controller
 * to its property type.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataProperty;
import org.daltenia.dataapp.meta.dialogs.MetaDataPropertyDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPropertyListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataPropertyBeanGrid}")
abstract public class MetaDataPropertyBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataProperty>
{

	public String getPageName()
	{
		// The layout file lives under the dialogs package, one level up from this class.
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataPropertyBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		return "#{d.MetaDataPropertyBeanGrid}";
	}
	
	
	
	
	/**
	 * pSelectedBean is unread; the detail comes only from its no-argument constructor.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataProperty pSelectedBean)
	{
		MetaDataPropertyDetail result;
		
		// ---replace-start---
		result = new MetaDataPropertyDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataPropertyListController getListController()
	{
		// Throws ClassCastException if the grid's controller is of any other type.
		return (MetaDataPropertyListController) super.getListController();
	}
	


}
