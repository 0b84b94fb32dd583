package testapp.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import testapp.data.datacontexts.DCOrder;
import testapp.data.entities.DOOrder;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Generated base of the controller of one DOOrder bean.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderController
 * (which extends this) for your changes.
 */
public abstract class OrderController_GENERATED extends BeanInstanceControllerDOFW<DOOrder> implements ICCEEConstants {

    public OrderController_GENERATED(ENUMEditMode mode, DCOrder dataContext, DOOrder bean) {
        super(mode, dataContext, bean);
    }

    /**
     * return data context (typed)
     */
    @Override
    public DCOrder getDataContext() {
        return (DCOrder) super.getDataContext();
    }



}
