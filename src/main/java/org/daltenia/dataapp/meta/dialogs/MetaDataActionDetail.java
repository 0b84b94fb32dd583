/*
 * Declares no members, so all behaviour is inherited from MetaDataActionDetail_GENERATED.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataActionDetail_GENERATED;

public class MetaDataActionDetail
    extends MetaDataActionDetail_GENERATED
{

}
