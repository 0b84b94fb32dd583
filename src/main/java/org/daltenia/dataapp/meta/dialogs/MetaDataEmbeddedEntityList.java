package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEmbeddedEntityList_GENERATED;

/**
 * Subclasses the generated embedded-entity list unchanged; its empty customizable-methods markers
 * add no behaviour.
 */
public class MetaDataEmbeddedEntityList extends MetaDataEmbeddedEntityList_GENERATED
{
    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods

}
