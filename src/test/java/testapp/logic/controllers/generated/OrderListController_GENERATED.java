package testapp.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import testapp.data.entities.DOOrder;
import testapp.logic.controllers.OrderController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Generated base of the controller of a list of DOOrder beans. The beans are kept
 * in the data context under the key of the embedded id.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderListController
 * (which extends this) for your changes.
 */
public abstract class OrderListController_GENERATED extends BeanListControllerBaseDOFW<DOOrder, DCDataContext<?>> {

    public OrderListController_GENERATED(ENUMEditMode mode, DCDataContext<?> dataContext, String embeddedId) {
        super(mode, dataContext, DOOrder.class, embeddedId);
    }

    /**
     * read beans
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<DOOrder> readBeans() {
        return (List<DOOrder>) getContext().getObjects(new DCKey(getEmbeddedId()));
    }

    /**
     * create new item
     */
    @Override
    public DOOrder createNewItem() {
        DOOrder bean = createNewInstance();
        initializeNewItem(bean);
        getContext().addListObject(new DCKey(getEmbeddedId()), bean);
        return bean;
    }

    /**
     * create new instance
     */
    public DOOrder createNewInstance() {
        DOOrder bean = new DOOrder();
        return bean;
    }

    /**
     * remove bean
     */
    @Override
    public void removeBean(DOOrder bean) {
        getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
    }

    /**
     * get controller of item
     */
    @Override
    protected OrderController getControllerForItem(DOOrder bean) {
        return (OrderController) super.getControllerForItem(bean);
    }


}
