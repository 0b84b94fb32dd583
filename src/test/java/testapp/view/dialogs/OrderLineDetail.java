package testapp.view.dialogs;

import testapp.view.dialogs.generated.OrderLineDetail_GENERATED;

/**
 * Detail view of one DOOrderLine bean. Put your own logic here; this class is
 * generated only once.
 */
public class OrderLineDetail extends OrderLineDetail_GENERATED
{

}
