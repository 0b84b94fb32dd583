/*
 * Subclasses the generated authorization-aspect bean grid with no additions and registers it under
 * the #{d.MetaDataAuthorizationAspectBeanGrid} expression base.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataAuthorizationAspectBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

@CCGenClass (expressionBase="#{d.MetaDataAuthorizationAspectBeanGrid}")
public class MetaDataAuthorizationAspectBeanGrid extends MetaDataAuthorizationAspectBeanGrid_GENERATED
{
}
