package testapp.data.datacontexts;

import testapp.data.entities.DOCustomer;
import testapp.data.datacontexts.generated.DCCustomer_GENERATED;

/**
 * Data context of entity customer. Put your own logic here; this class is generated only once.
 */
public class DCCustomer extends DCCustomer_GENERATED {

    public DCCustomer(DOCustomer homeObject) {
        super(homeObject);
    }

    public DCCustomer(String dbContextName, DOCustomer homeObject) {
        super(dbContextName, homeObject);
    }

}
