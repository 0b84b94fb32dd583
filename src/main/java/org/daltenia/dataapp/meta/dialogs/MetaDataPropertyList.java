package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPropertyList_GENERATED;

/**
 * Property list (in full page)
 */
public class MetaDataPropertyList extends MetaDataPropertyList_GENERATED
{
}
