package testapp.logic.controllers.generated;

import org.daltenia.ccee.ICCEEConstants;
import org.daltenia.dataapp.controller.app.BeanInstanceControllerDOFW;
import testapp.data.datacontexts.DCOrderLine;
import testapp.data.entities.DOOrderLine;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Generated base of the controller of one DOOrderLine bean.
 *
 * Note: this class is GENERATED. Manual changes will be lost! Use OrderLineController
 * (which extends this) for your changes.
 */
public abstract class OrderLineController_GENERATED extends BeanInstanceControllerDOFW<DOOrderLine> implements ICCEEConstants {

    public OrderLineController_GENERATED(ENUMEditMode mode, DCOrderLine dataContext, DOOrderLine bean) {
        super(mode, dataContext, bean);
    }

    /**
     * return data context (typed)
     */
    @Override
    public DCOrderLine getDataContext() {
        return (DCOrderLine) super.getDataContext();
    }



}
