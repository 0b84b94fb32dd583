/*
 * Declares no members of its own, so everything comes from its _GENERATED base.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEntityViewPropertyBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Supplies this class's expression base string.
 */
@CCGenClass(expressionBase = "#{d.MetaDataEntityViewPropertyBeanGrid}")
public class MetaDataEntityViewPropertyBeanGrid extends MetaDataEntityViewPropertyBeanGrid_GENERATED {
}
