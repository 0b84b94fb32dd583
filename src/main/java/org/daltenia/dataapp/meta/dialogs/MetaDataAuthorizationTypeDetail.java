/*
 * Adds nothing to the generated authorization-type detail dialog; its body holds only an empty
 * customizable-methods marker pair.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataAuthorizationTypeDetail_GENERATED;

public class MetaDataAuthorizationTypeDetail extends MetaDataAuthorizationTypeDetail_GENERATED
{
    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods

}
