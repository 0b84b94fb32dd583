package testapp.logic.controllers;

import testapp.logic.controllers.generated.OrderListController_GENERATED;
import org.daltenia.dataapp.logic.entities.datacontext.DCDataContext;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Logic of a list of DOOrder beans. Put your own logic here; this class is
 * generated only once.
 */
public class OrderListController extends OrderListController_GENERATED {

    public OrderListController(ENUMEditMode editMode, DCDataContext<?> dataContext, String embeddedId) {
        super(editMode, dataContext, embeddedId);
    }

}
