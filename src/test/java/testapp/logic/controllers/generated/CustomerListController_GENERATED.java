package testapp.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import testapp.data.entities.DOCustomer;
import testapp.logic.controllers.CustomerController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Generated base of the controller of a list of DOCustomer beans. The beans are kept
 * in the data context under the key of the embedded id.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use CustomerListController
 * (which extends this) for your changes.
 */
public abstract class CustomerListController_GENERATED extends BeanListControllerBaseDOFW<DOCustomer, DCDataContext<?>> {

    public CustomerListController_GENERATED(ENUMEditMode mode, DCDataContext<?> dataContext, String embeddedId) {
        super(mode, dataContext, DOCustomer.class, embeddedId);
    }

    /**
     * read beans
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<DOCustomer> readBeans() {
        return (List<DOCustomer>) getContext().getObjects(new DCKey(getEmbeddedId()));
    }

    /**
     * create new item
     */
    @Override
    public DOCustomer createNewItem() {
        DOCustomer bean = createNewInstance();
        initializeNewItem(bean);
        getContext().addListObject(new DCKey(getEmbeddedId()), bean);
        return bean;
    }

    /**
     * create new instance
     */
    public DOCustomer createNewInstance() {
        DOCustomer bean = new DOCustomer();
        return bean;
    }

    /**
     * remove bean
     */
    @Override
    public void removeBean(DOCustomer bean) {
        getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
    }

    /**
     * get controller of item
     */
    @Override
    protected CustomerController getControllerForItem(DOCustomer bean) {
        return (CustomerController) super.getControllerForItem(bean);
    }


}
