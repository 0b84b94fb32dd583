/*
 * Subclasses the generated annotation list unchanged; the IFS/IFE marker pair encloses an empty
 * customizable-methods region.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataAnnotationList_GENERATED;

public class MetaDataAnnotationList extends MetaDataAnnotationList_GENERATED
{

	//<== IFS FSpecial:customizablemethods
	//<== IFE FSpecial:customizablemethods
}
