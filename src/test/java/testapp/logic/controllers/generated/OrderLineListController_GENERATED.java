package testapp.logic.controllers.generated;

import java.util.List;

import org.daltenia.dataapp.controller.app.BeanListControllerBaseDOFW;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.logic.entities.datacontext.DCKey;
import testapp.data.entities.DOOrderLine;
import testapp.logic.controllers.OrderLineController;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Generated base of the controller of a list of DOOrderLine beans. The beans are kept
 * in the data context under the key of the embedded id.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderLineListController
 * (which extends this) for your changes.
 */
public abstract class OrderLineListController_GENERATED extends BeanListControllerBaseDOFW<DOOrderLine, DCDataContext<?>> {

    public OrderLineListController_GENERATED(ENUMEditMode mode, DCDataContext<?> dataContext, String embeddedId) {
        super(mode, dataContext, DOOrderLine.class, embeddedId);
    }

    /**
     * read beans
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<DOOrderLine> readBeans() {
        return (List<DOOrderLine>) getContext().getObjects(new DCKey(getEmbeddedId()));
    }

    /**
     * create new item
     */
    @Override
    public DOOrderLine createNewItem() {
        DOOrderLine bean = createNewInstance();
        initializeNewItem(bean);
        getContext().addListObject(new DCKey(getEmbeddedId()), bean);
        return bean;
    }

    /**
     * create new instance
     */
    public DOOrderLine createNewInstance() {
        DOOrderLine bean = new DOOrderLine();
        return bean;
    }

    /**
     * remove bean
     */
    @Override
    public void removeBean(DOOrderLine bean) {
        getContext().removeListObject(new DCKey(getEmbeddedId()), bean);
    }

    /**
     * get controller of item
     */
    @Override
    protected OrderLineController getControllerForItem(DOOrderLine bean) {
        return (OrderLineController) super.getControllerForItem(bean);
    }


}
