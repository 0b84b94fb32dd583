/*
 * Adds nothing to the generated authorization-aspect detail dialog; its body holds only an empty
 * customizable-methods marker pair.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataAuthorizationAspectDetail_GENERATED;

public class MetaDataAuthorizationAspectDetail extends MetaDataAuthorizationAspectDetail_GENERATED
{
    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods

}
