package testapp.view.dialogs;

import testapp.view.dialogs.generated.OrderList_GENERATED;

/**
 * List of DOOrder beans. Put your own logic here; this class is generated only
 * once.
 */
public class OrderList extends OrderList_GENERATED
{

    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods
}
