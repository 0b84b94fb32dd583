/*
 * Declares what a view needs from the controller of a list of beans: reading, creating and
 * removing items, and handing each item its own IBeanInstanceController via createBeanController.
 * It also validates or synchronizes the list against a ValidationResult.
 */
package org.daltenia.dataapp.controller.app;

import java.util.Collection;
import java.util.List;

import org.daltenia.dataapp.logic.validation.ValidationResult;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Basic controller that serves a list of data beans to the viewer part.
 */
public interface IBeanListController<BEANCLASS>
{
    public void setEditMode(ENUMEditMode editMode);

    public ENUMEditMode getEditMode();

    public BEANCLASS createNewItem();

    public void removeBean(BEANCLASS bean);

    public List<BEANCLASS> readBeans();

    /**
     * Paired with sortBeansIfRequired and notifyBeanSequence, which take the list or collection
     * whose order matters.
     */
    public boolean isItemSequenceRelevant();

    public void sortBeansIfRequired(List<BEANCLASS> bean);

    public IBeanInstanceController<BEANCLASS> createBeanController(BEANCLASS bean);

    public void notifyBeanSequence(Collection<BEANCLASS> collection);

    public void validate(ValidationResult validationResult);

    public void synchronize(ValidationResult validationResult);

    public String getColumnHeader(String property);
}
