/*
 * Sets up a grid of DOMetaDataDataType records: page path, root expression matching the
 * @CCGenClass expressionBase, a fresh detail editor for an opened row, and a list controller cast
 * to its data-type class.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataDataType;
import org.daltenia.dataapp.meta.dialogs.MetaDataDataTypeDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataDataTypeListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataDataTypeBeanGrid}")
abstract public class MetaDataDataTypeBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataDataType>
{

	public String getPageName()
	{
		// Resolved from the dialogs package, not from this class's own package.
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataDataTypeBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		return "#{d.MetaDataDataTypeBeanGrid}";
	}
	
	
	
	
	/**
	 * The argument is not consulted; every call returns a new MetaDataDataTypeDetail.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataDataType pSelectedBean)
	{
		MetaDataDataTypeDetail result;
		
		// ---replace-start---
		result = new MetaDataDataTypeDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataDataTypeListController getListController()
	{
		// Cast fails with ClassCastException if another list controller type was set.
		return (MetaDataDataTypeListController) super.getListController();
	}
	


}
