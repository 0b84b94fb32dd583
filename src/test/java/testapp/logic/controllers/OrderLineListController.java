package testapp.logic.controllers;

import testapp.logic.controllers.generated.OrderLineListController_GENERATED;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Logic of a list of DOOrderLine beans. Put your own logic here; this class is
 * generated only once.
 */
public class OrderLineListController extends OrderLineListController_GENERATED {

    public OrderLineListController(ENUMEditMode editMode, DCDataContext<?> dataContext, String embeddedId) {
        super(editMode, dataContext, embeddedId);
    }

}
