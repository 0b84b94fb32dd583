/*
 * Manages the list of DOMetaDataAction beans stored in a shared data context under a key built
 * from the embedded id. Reading, creating and removing all use that same DCKey, so the list that
 * is read and the list that is changed are one context entry. New items are created, initialized
 * by the base class, then added to the context before being returned.
 */
package org.daltenia.dataapp.meta.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.meta.logic.controllers.MetaDataActionController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

public abstract class MetaDataActionListController_GENERATED
        extends
            BeanListControllerBaseDOFW<DOMetaDataAction, DCDataContext<?>> {

    public MetaDataActionListController_GENERATED(ENUMEditMode editMode, DCDataContext<?> dataContext,
            String embeddedId) {
        super(editMode, dataContext, DOMetaDataAction.class, embeddedId);
    }

    @Override
    public List<DOMetaDataAction> readBeans() {
        // The unchecked cast relies on every object under this key being a DOMetaDataAction;
        // another type would fail later, when an element is read.
        return (List<DOMetaDataAction>) getContext().getObjects(new DCKey(getEmbeddedId()));
    }

    @Override
    public DOMetaDataAction createNewItem() {
        DOMetaDataAction bean = createNewInstance();
        // Initialization runs before the add, so the bean is already set up when it becomes
        // visible in the context.
        initializeNewItem(bean);
        getContext().addListObject(new DCKey(getEmbeddedId()), bean);
        return bean;
    }

    /**
     * Kept separate from createNewItem so a subclass can supply its own instance while keeping the
     * initialize-and-add steps.
     */
    public DOMetaDataAction createNewInstance() {
        DOMetaDataAction bean = new DOMetaDataAction();
        return bean;
    }

    @Override
    public void removeBean(DOMetaDataAction bean) {
        getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
    }

    @Override
    protected MetaDataActionController getControllerForItem(DOMetaDataAction item) {
        // Narrows the base result to MetaDataActionController; any other controller type throws
        // ClassCastException here.
        return (MetaDataActionController) super.getControllerForItem(item);
    }

}
