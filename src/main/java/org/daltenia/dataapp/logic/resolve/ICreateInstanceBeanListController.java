/*
 * Creates a bean list controller for a data context in the given edit mode, with the listed
 * content passed as an untyped object.
 */
package org.daltenia.dataapp.logic.resolve;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.controller.app.IBeanListController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public interface ICreateInstanceBeanListController
{
	public abstract IBeanListController<?> createListController( ENUMEditMode editMode, DataContext<?, ?> dataContext, Object content );
	
}
