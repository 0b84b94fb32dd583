/*
 * Creates the grid page bean for a data context and a DCKey, starting from the current page bean
 * and using the given edit mode.
 */
package org.daltenia.dataapp.logic.resolve;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.pagebean.IPageBean;

public interface ICreateInstanceBeanGridPageBean {

	public abstract IPageBean createBeanGridPageBean( IPageBean currentPageBean, ENUMEditMode editMode, DataContext<?, ?> dataContext, DCKey key );
	
}
