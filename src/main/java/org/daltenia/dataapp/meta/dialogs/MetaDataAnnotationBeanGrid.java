/*
 * Binds the generated annotation bean grid to the #{d.MetaDataAnnotationBeanGrid} expression base
 * without adding behaviour.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataAnnotationBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass (expressionBase="#{d.MetaDataAnnotationBeanGrid}")
public class MetaDataAnnotationBeanGrid extends MetaDataAnnotationBeanGrid_GENERATED
{
    
}
