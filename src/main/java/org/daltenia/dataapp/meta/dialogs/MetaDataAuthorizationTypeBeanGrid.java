/*
 * Registers the generated authorization-type bean grid under the
 * #{d.MetaDataAuthorizationTypeBeanGrid} expression base; its empty customizable-methods markers
 * leave the inherited behaviour unchanged.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataAuthorizationTypeBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass (expressionBase="#{d.MetaDataAuthorizationTypeBeanGrid}")
public class MetaDataAuthorizationTypeBeanGrid extends MetaDataAuthorizationTypeBeanGrid_GENERATED
{
    //<== IFS FSpecial:customizablemethods
    //<== IFE FSpecial:customizablemethods

}
