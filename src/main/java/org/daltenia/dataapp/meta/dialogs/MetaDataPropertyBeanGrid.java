/*
 * Openable grid page bean for metadata properties; all of its behaviour comes from the generated
 * superclass.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPropertyBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase="#{d.MetaDataPropertyBeanGrid}")

/**
 * Detail UI of openable property
 */
public class MetaDataPropertyBeanGrid extends MetaDataPropertyBeanGrid_GENERATED
{
}
