package testapp.view.dialogs;

import testapp.view.dialogs.generated.CustomerDetail_GENERATED;

/**
 * Detail view of one DOCustomer bean. Put your own logic here; this class is
 * generated only once.
 */
public class CustomerDetail extends CustomerDetail_GENERATED
{

}
