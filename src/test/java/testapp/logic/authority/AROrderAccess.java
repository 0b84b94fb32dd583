package testapp.logic.authority;

import org.daltenia.dataapp.logic.authorization.AuthorizationRequest;

/**
 * Authorization request of type testapp.orderAccess.
 *
 * Note: this class is GENERATED. Manual changes will be lost!
 */
public class AROrderAccess extends AuthorizationRequest {

    public static final String TYPE_ID = "testapp.orderAccess";

    public static final String ASPECT_customer = "customer";

    public AROrderAccess() {
        super(TYPE_ID);
    }

    public AROrderAccess setCustomer(Object value) { addAspectValue(ASPECT_customer,value); return this; }

}
