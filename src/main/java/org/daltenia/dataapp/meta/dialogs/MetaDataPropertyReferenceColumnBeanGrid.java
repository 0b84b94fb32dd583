/*
 * Openable grid page bean for property reference columns; it only binds the generated superclass
 * to its own EL expression base.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPropertyReferenceColumnBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase="#{d.MetaDataPropertyReferenceColumnBeanGrid}")

/**
 * Openable grid of property reference columns
 */
public class MetaDataPropertyReferenceColumnBeanGrid extends MetaDataPropertyReferenceColumnBeanGrid_GENERATED
{
}
