/*
 * Combines the two creation interfaces it extends and adds generic methods that build an instance
 * controller for one bean or a list controller for a bean class. Both take an edit mode, a
 * DataContext and an embedded path.
 */
package org.daltenia.dataapp.controller.app;

import org.daltenia.ccee.datacontext.DataContext;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceBeanInstanceController;
import org.daltenia.dataapp.logic.resolve.ICreateInstanceBeanListController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Factory interface for creating bean instance and bean list controllers
 */
public interface IFactoryBeanInstanceController extends ICreateInstanceBeanInstanceController, ICreateInstanceBeanListController
{
    public <BEANCLASS> IBeanInstanceController<BEANCLASS> createController(ENUMEditMode editMode, DataContext<?, ?> dataContext, BEANCLASS bean,
            String embeddedPath);

    public <BEANCLASS> IBeanListController<BEANCLASS> createListController(ENUMEditMode editMode, DataContext<?, ?> dataContext,
            Class<BEANCLASS> beanClass, String embeddedPath);

}
