/*
 * Subclass of its _GENERATED base that adds no members, so all its behaviour is inherited.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEntityViewBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass(expressionBase = "#{d.MetaDataEntityViewBeanGrid}")
public class MetaDataEntityViewBeanGrid extends MetaDataEntityViewBeanGrid_GENERATED {
}
