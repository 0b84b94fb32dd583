package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataPublicPageBeanDetail_GENERATED;

/**
 * UI of public namespace page bean
 */
public class MetaDataPublicPageBeanDetail extends MetaDataPublicPageBeanDetail_GENERATED
{
}
