/*
 * Subclasses the generated data-type list and inherits all its behaviour unchanged.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataDataTypeList_GENERATED;

public class MetaDataDataTypeList extends MetaDataDataTypeList_GENERATED
{

}
