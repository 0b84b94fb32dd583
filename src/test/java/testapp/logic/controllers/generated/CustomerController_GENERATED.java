package testapp.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import testapp.data.datacontexts.DCCustomer;
import testapp.data.entities.DOCustomer;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Generated base of the controller of one DOCustomer bean.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use CustomerController
 * (which extends this) for your changes.
 */
public abstract class CustomerController_GENERATED extends BeanInstanceControllerDOFW<DOCustomer> implements ICCEEConstants {

    public CustomerController_GENERATED(ENUMEditMode mode, DCCustomer dataContext, DOCustomer bean) {
        super(mode, dataContext, bean);
    }

    /**
     * return data context (typed)
     */
    @Override
    public DCCustomer getDataContext() {
        return (DCCustomer) super.getDataContext();
    }



}
