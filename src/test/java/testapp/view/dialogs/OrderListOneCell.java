package testapp.view.dialogs;

import testapp.view.dialogs.generated.OrderListOneCell_GENERATED;

/**
 * One cell list of DOOrder beans. Put your own logic here; this class is generated
 * only once.
 */
public class OrderListOneCell extends OrderListOneCell_GENERATED
{

    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods
}
