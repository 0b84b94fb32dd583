/*
 * Registers the generated embedded-entity bean grid under the #{d.MetaDataEmbeddedEntityBeanGrid}
 * expression base; the empty customizable-methods markers leave inherited behaviour unchanged.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEmbeddedEntityBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass (expressionBase="#{d.MetaDataEmbeddedEntityBeanGrid}")
public class MetaDataEmbeddedEntityBeanGrid extends MetaDataEmbeddedEntityBeanGrid_GENERATED
{
    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods

}
