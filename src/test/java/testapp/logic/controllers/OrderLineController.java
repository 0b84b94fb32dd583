package testapp.logic.controllers;

import testapp.logic.controllers.generated.OrderLineController_GENERATED;
import testapp.data.datacontexts.DCOrderLine;
import testapp.data.entities.DOOrderLine;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Logic of one DOOrderLine bean. Put your own logic here; this class is generated only
 * once.
 */
public class OrderLineController extends OrderLineController_GENERATED {

    public OrderLineController(ENUMEditMode editMode, DCOrderLine dataContext, DOOrderLine bean) {
        super(editMode, dataContext, bean);
    }

}
