package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPropertyReferenceColumnList_GENERATED;

/**
 * List of m:n link table entries
 */
public class MetaDataPropertyReferenceColumnList extends MetaDataPropertyReferenceColumnList_GENERATED
{
}
