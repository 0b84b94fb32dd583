/*
 * Bean controller for untyped contexts and beans that keeps every default and returns null as key,
 * which makes lockCurrentObject skip locking.
 */
package org.daltenia.dataapp.controller.app;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public class BeanInstanceDummyController extends BeanInstanceDefaultController {

	public BeanInstanceDummyController (DataContext<?, ?> dataContext, Object bean, ENUMEditMode editMode) {
		super(dataContext, bean, editMode);
	}

	@Override
	protected String calculateKeyOfObject (Object bean) {
		return null;
	}

}
