/*
 * Creates a bean instance controller for a data context in the given edit mode; the bean type is
 * left open as a wildcard.
 */
package org.daltenia.dataapp.logic.resolve;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public interface ICreateInstanceBeanInstanceController
{
	public abstract IBeanInstanceController<?> createInstanceController( ENUMEditMode editMode, DataContext<?, ?> dataContext );
	
}
