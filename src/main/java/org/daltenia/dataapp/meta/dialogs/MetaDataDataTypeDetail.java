/*
 * Subclasses the generated data-type detail dialog and inherits all its behaviour unchanged.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataDataTypeDetail_GENERATED;

public class MetaDataDataTypeDetail extends MetaDataDataTypeDetail_GENERATED
{

}
