package testapp.data.datacontexts;

import testapp.data.entities.DOOrder;
import testapp.data.datacontexts.generated.DCOrder_GENERATED;

/**
 * Data context of entity order. Put your own logic here; this class is generated only once.
 */
public class DCOrder extends DCOrder_GENERATED {

    public DCOrder(DOOrder homeObject) {
        super(homeObject);
    }

    public DCOrder(String dbContextName, DOOrder homeObject) {
        super(dbContextName, homeObject);
    }

}
