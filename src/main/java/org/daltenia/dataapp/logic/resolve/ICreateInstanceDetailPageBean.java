/*
 * Creates the outermost editor for one bean's data context, opened from the current page bean in
 * the given edit mode and typed to that bean.
 */
package org.daltenia.dataapp.logic.resolve;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.dataapp.view.app.util.EditorBeanInstanceFrameOutestEditor;
import org.daltenia.jsfserver.pagebean.IPageBean;

public interface ICreateInstanceDetailPageBean {

	public abstract <BEANCLASS> EditorBeanInstanceFrameOutestEditor<BEANCLASS> createDetailPageBean( IPageBean currentPageBean, ENUMEditMode editMode, DCDataContext<BEANCLASS> dataContext );
	
}
