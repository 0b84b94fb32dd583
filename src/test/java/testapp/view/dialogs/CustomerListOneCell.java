package testapp.view.dialogs;

import testapp.view.dialogs.generated.CustomerListOneCell_GENERATED;

/**
 * One cell list of DOCustomer beans. Put your own logic here; this class is generated
 * only once.
 */
public class CustomerListOneCell extends CustomerListOneCell_GENERATED
{

    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods
}
