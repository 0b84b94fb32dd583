/*
 * Ties the generated meta-data bean grid to the #{d.MetaDataBeanGrid} expression base and adds no
 * behaviour.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass (expressionBase="#{d.MetaDataBeanGrid}")
public class MetaDataBeanGrid extends MetaDataBeanGrid_GENERATED
{
    
}
