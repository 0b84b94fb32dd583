package testapp.logic.controllers;

import testapp.logic.controllers.generated.OrderController_GENERATED;
import testapp.data.datacontexts.DCOrder;
import testapp.data.entities.DOOrder;
import org.daltenia.dataapp.view.app.ENUMEditMode;

/**
 * Logic of one DOOrder bean. Put your own logic here; this class is generated only
 * once.
 */
public class OrderController extends OrderController_GENERATED {

    public OrderController(ENUMEditMode editMode, DCOrder dataContext, DOOrder bean) {
        super(editMode, dataContext, bean);
    }

}
