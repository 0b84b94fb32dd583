package testapp.view.dialogs;

import testapp.view.dialogs.generated.OrderDetail_GENERATED;

/**
 * Detail view of one DOOrder bean. Put your own logic here; this class is
 * generated only once.
 */
public class OrderDetail extends OrderDetail_GENERATED
{

}
