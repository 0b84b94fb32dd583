/*
 * Sets up the detail editor for a single DOMetaDataAction, naming its XML page and root expression
 * and exposing its data context and controller under action-specific types. The constructor at
 * once prepares a blank bean in NEW mode, so a freshly built instance already has a bean, a data
 * context and an edit mode.
 */
package org.daltenia.dataapp.meta.dialogs.generated;

import org.daltenia.dataapp.meta.data.datacontexts.DCMetaDataAction;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataActionController;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase="#{d.MetaDataActionDetail}")
abstract public class MetaDataActionDetail_GENERATED
	extends EditorBeanInstanceFrameOutestEditor<DOMetaDataAction>
{

	
	public MetaDataActionDetail_GENERATED()
	{
		// This runs inside the constructor, so a subclass override of prepareWithNewBean executes
		// before that subclass's own field initializers.
		prepareWithNewBean();
	}
	
	public String getPageName()
	{
		return "/org/daltenia/dataapp/meta/dialogs/MetaDataActionDetail.xml";
	}
	
	public String getRootExpressionUsedInPage()
	{
		return "#{d.MetaDataActionDetail}";
	}
	
	public DCMetaDataAction getDataContext()
	{
		// The cast holds as long as prepare was last given a DCMetaDataAction, which
		// prepareWithNewBean supplies.
		return (DCMetaDataAction) super.getDataContext();
	}
	

	
	public MetaDataActionController getController()
	{
		return (MetaDataActionController) super.getController();
	}
	

	
	protected void prepareWithNewBean()
	{
		DOMetaDataAction bean = new DOMetaDataAction();
		// The same new bean is passed both to the data context constructor and to prepare.
		DCMetaDataAction dc = new DCMetaDataAction(bean);
		
		prepare(ENUMEditMode.NEW,	dc,	bean);
		
	}
	
}
