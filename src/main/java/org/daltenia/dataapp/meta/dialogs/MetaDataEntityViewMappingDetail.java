/*
 * Adds nothing to its _GENERATED base; every member comes from that class.
 */
package org.daltenia.dataapp.meta.dialogs;

import org.daltenia.dataapp.meta.dialogs.generated.MetaDataEntityViewMappingDetail_GENERATED;

public class MetaDataEntityViewMappingDetail extends MetaDataEntityViewMappingDetail_GENERATED {
}
