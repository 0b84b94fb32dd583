package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPublicPageBeanBeanGrid_GENERATED;
import org.daltenia.editor.annotations.CCGenClass;

/**
 * Expression base follows the class name; keep both in step when renaming.
 */
@CCGenClass(expressionBase="#{d.MetaDataPublicPageBeanBeanGrid}")

/**
 * Openable UI for page beans in public namespace
 */
public class MetaDataPublicPageBeanBeanGrid extends MetaDataPublicPageBeanBeanGrid_GENERATED
{
}
