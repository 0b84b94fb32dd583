package testapp.view.dialogs;

import testapp.view.dialogs.generated.OrderLineListOneCell_GENERATED;

/**
 * One cell list of DOOrderLine beans. Put your own logic here; this class is generated
 * only once.
 */
public class OrderLineListOneCell extends OrderLineListOneCell_GENERATED
{

    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods
}
