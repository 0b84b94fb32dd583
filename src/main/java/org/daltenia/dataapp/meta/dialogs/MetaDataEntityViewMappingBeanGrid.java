/*
 * Adds no members to its _GENERATED base, so all behaviour is inherited.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEntityViewMappingBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Declares the expression base string for this class.
 */
@CCGenClass(expressionBase = "#{d.MetaDataEntityViewMappingBeanGrid}")
public class MetaDataEntityViewMappingBeanGrid extends MetaDataEntityViewMappingBeanGrid_GENERATED {
}
