/*
 * Subclasses the generated annotation detail dialog and inherits all its behaviour unchanged.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataAnnotationDetail_GENERATED;

public class MetaDataAnnotationDetail extends MetaDataAnnotationDetail_GENERATED
{

}
