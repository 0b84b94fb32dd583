package testapp.logic.controllers;

import testapp.logic.controllers.generated.CustomerController_GENERATED;
import testapp.data.datacontexts.DCCustomer;
import testapp.data.entities.DOCustomer;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Logic of one DOCustomer bean. Put your own logic here; this class is generated only
 * once.
 */
public class CustomerController extends CustomerController_GENERATED {

    public CustomerController(ENUMEditMode editMode, DCCustomer dataContext, DOCustomer bean) {
        super(editMode, dataContext, bean);
    }

}
