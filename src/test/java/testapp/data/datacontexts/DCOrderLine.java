package testapp.data.datacontexts;

import testapp.data.entities.DOOrderLine;
import testapp.data.datacontexts.generated.DCOrderLine_GENERATED;

/**
 * Data context of entity orderLine. Put your own logic here; this class is generated only once.
 */
public class DCOrderLine extends DCOrderLine_GENERATED {

    public DCOrderLine(DOOrderLine homeObject) {
        super(homeObject);
    }

    public DCOrderLine(String dbContextName, DOOrderLine homeObject) {
        super(dbContextName, homeObject);
    }

}
