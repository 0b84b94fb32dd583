/*
 * Static facade that hands controller creation to the ProviderFactoryBeanInstanceController
 * singleton, so callers need not reach the factory themselves. It keeps no state of its own.
 */
package org.daltenia.dataapp.logic.resolve;

import org.daltenia.dataapp.controller.app.IBeanInstanceController;
import org.daltenia.dataapp.controller.app.IBeanListController;
import org.daltenia.dataapp.controller.app.ProviderFactoryBeanInstanceController;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public class ControllerResolver {

	public static <CLASS> IBeanInstanceController<CLASS> getBeanInstanceController( ENUMEditMode mode, DCDataContext<CLASS> dataContext ) {
		// The cast narrows the factory result to the caller's bean type without any runtime check,
		// so a controller for a different bean type is not detected here.
		return (IBeanInstanceController<CLASS>) ProviderFactoryBeanInstanceController.instance().createInstanceController( mode, dataContext );
	}
	
	public static <BEANCLASS> IBeanListController<BEANCLASS> getBeanListController( ENUMEditMode editMode, DCDataContext<?> dataContext, Class<BEANCLASS> beanClass, String dataContextPropertyName ) {
		return ProviderFactoryBeanInstanceController.instance().createListController(editMode, dataContext, beanClass, dataContextPropertyName);
	}
	
	/**
	 * Without a bean class the element type of the list controller is unknown, so the result is a
	 * wildcard.
	 */
	public static IBeanListController<?> getBeanListController( ENUMEditMode editMode, DCDataContext<?> owningDataContext, Object contentType ) {
		return ProviderFactoryBeanInstanceController.instance().createListController(editMode, owningDataContext, contentType);	
	}
	
}
