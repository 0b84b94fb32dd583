package testapp.logic.controllers;

import testapp.logic.controllers.generated.CustomerListController_GENERATED;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Logic of a list of DOCustomer beans. Put your own logic here; this class is
 * generated only once.
 */
public class CustomerListController extends CustomerListController_GENERATED {

    public CustomerListController(ENUMEditMode editMode, DCDataContext<?> dataContext, String embeddedId) {
        super(editMode, dataContext, embeddedId);
    }

}
