/*
 * Adds nothing to its _GENERATED base; every member is inherited.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEntityViewPropertyDetail_GENERATED;

public class MetaDataEntityViewPropertyDetail extends MetaDataEntityViewPropertyDetail_GENERATED {
}
