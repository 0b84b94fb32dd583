/*
 * Configures a grid of DOMetaDataAnnotation records. It gives the XML page path and a root
 * expression that repeats the @CCGenClass expressionBase, creates the detail editor for a chosen
 * row, and returns the list controller as its annotation type.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataAnnotation;
import org.daltenia.dataapp.meta.dialogs.MetaDataAnnotationDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataAnnotationListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataAnnotationBeanGrid}")
abstract public class MetaDataAnnotationBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataAnnotation>
{

	public String getPageName()
	{
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataAnnotationBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		return "#{d.MetaDataAnnotationBeanGrid}";
	}
	
	
	
	
	/**
	 * Ignores pSelectedBean and returns a new MetaDataAnnotationDetail on every call.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataAnnotation pSelectedBean)
	{
		MetaDataAnnotationDetail result;
		
		// ---replace-start---
		result = new MetaDataAnnotationDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataAnnotationListController getListController()
	{
		// Narrowing cast; a list controller of any other type raises ClassCastException.
		return (MetaDataAnnotationListController) super.getListController();
	}
	


}
