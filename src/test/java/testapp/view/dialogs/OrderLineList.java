package testapp.view.dialogs;

import testapp.view.dialogs.generated.OrderLineList_GENERATED;

/**
 * List of DOOrderLine beans. Put your own logic here; this class is generated only
 * once.
 */
public class OrderLineList extends OrderLineList_GENERATED
{

    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods
}
