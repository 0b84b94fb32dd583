/*
 * Declares no members of its own, so all behaviour comes from MetaDataActionBeanGrid_GENERATED.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataActionBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Sets the expression base #{d.MetaDataActionBeanGrid} for this class.
 */
@CCGenClass (expressionBase="#{d.MetaDataActionBeanGrid}")
public class MetaDataActionBeanGrid
    extends MetaDataActionBeanGrid_GENERATED
{

}
