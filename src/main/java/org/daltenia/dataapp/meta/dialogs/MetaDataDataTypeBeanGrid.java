/*
 * Registers the generated data-type bean grid under the #{d.MetaDataDataTypeBeanGrid} expression
 * base; the empty customizable-methods markers leave inherited behaviour unchanged.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataDataTypeBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass (expressionBase="#{d.MetaDataDataTypeBeanGrid}")
public class MetaDataDataTypeBeanGrid extends MetaDataDataTypeBeanGrid_GENERATED
{
    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods

}
