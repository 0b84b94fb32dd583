package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPropertyReferenceColumnDetail_GENERATED;

/**
 * Detail of m:n link table entry
 */
public class MetaDataPropertyReferenceColumnDetail extends MetaDataPropertyReferenceColumnDetail_GENERATED
{
}
