package testapp.view.dialogs;

import testapp.view.dialogs.generated.CustomerList_GENERATED;

/**
 * List of DOCustomer beans. Put your own logic here; this class is generated only
 * once.
 */
public class CustomerList extends CustomerList_GENERATED
{

    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods
}
