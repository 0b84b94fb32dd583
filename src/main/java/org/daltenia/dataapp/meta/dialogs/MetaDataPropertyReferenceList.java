package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPropertyReferenceList_GENERATED;

/**
 * Property reference list
 */
public class MetaDataPropertyReferenceList extends MetaDataPropertyReferenceList_GENERATED
{
}
