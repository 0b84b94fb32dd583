package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPropertyDetail_GENERATED;

/**
 * Detail area of properties
 */
public class MetaDataPropertyDetail extends MetaDataPropertyDetail_GENERATED
{
}
