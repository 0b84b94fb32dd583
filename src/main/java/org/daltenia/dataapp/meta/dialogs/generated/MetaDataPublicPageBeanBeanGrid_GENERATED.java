/*
 * Configures a grid of DOMetaDataPublicPageBean records: it names the XML page and root
 * expression, creates the detail editor for an opened row, and narrows the inherited list
 * controller to its public-page-bean type.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.entities.DOMetaDataPublicPageBean;
import org.daltenia.dataapp.meta.dialogs.MetaDataPublicPageBeanDetail;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataPublicPageBeanListController;
import org.daltenia.dataapp.view.app.util.EditorBeanGridFrameListEditor;
import org.daltenia.editor.annotations.CCGenClass;
import org.daltenia.jsfserver.pagebean.IPageBean;

@CCGenClass(expressionBase="#{d.MetaDataPublicPageBeanBeanGrid}")
abstract public class MetaDataPublicPageBeanBeanGrid_GENERATED
	extends EditorBeanGridFrameListEditor<DOMetaDataPublicPageBean>
{

	public String getPageName()
	{
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataPublicPageBeanBeanGrid.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		// Must stay identical to the @CCGenClass expressionBase on this class.
		return "#{d.MetaDataPublicPageBeanBeanGrid}";
	}
	
	
	
	
	/**
	 * Ignores pSelectedBean; every call builds a separate MetaDataPublicPageBeanDetail.
	 */
	protected IPageBean createDetailUIForSelectedBean(DOMetaDataPublicPageBean pSelectedBean)
	{
		MetaDataPublicPageBeanDetail result;
		
		// ---replace-start---
		result = new MetaDataPublicPageBeanDetail();
		// ---replace-end---
		
		return result;
		
	}

	public MetaDataPublicPageBeanListController getListController()
	{
		// Raises ClassCastException unless the controller is a
		// MetaDataPublicPageBeanListController.
		return (MetaDataPublicPageBeanListController) super.getListController();
	}
	


}
