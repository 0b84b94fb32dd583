package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataList_GENERATED;

/**
 * Displays full list of metadata beans in full page
 *
 */
public class MetaDataList extends MetaDataList_GENERATED
{
}
