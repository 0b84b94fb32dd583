package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEntityList_GENERATED;

/**
 * Simple list (in full page)
 */
public class MetaDataEntityList extends MetaDataEntityList_GENERATED
{
}
