package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPropertyReferenceDetail_GENERATED;

/**
 * Property reference detail
 */
public class MetaDataPropertyReferenceDetail extends MetaDataPropertyReferenceDetail_GENERATED
{
}
