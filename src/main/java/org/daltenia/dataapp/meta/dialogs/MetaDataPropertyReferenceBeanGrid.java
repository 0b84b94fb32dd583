/*
 * Openable grid page bean for a property's 1:n references; its expression base names the EL root
 * the grid uses.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPropertyReferenceBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase="#{d.MetaDataPropertyReferenceBeanGrid}")

/**
 * Openable detail of property reference (1:n)
 */
public class MetaDataPropertyReferenceBeanGrid extends MetaDataPropertyReferenceBeanGrid_GENERATED
{
}
