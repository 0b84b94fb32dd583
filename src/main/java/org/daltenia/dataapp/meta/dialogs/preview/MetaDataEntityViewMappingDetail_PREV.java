/*
 * Registers the mapping detail editor for preview with no extra configuration.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewMappingDetail;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEntityViewMappingDetail_PREV implements IPreviewInstanceConfigurator<MetaDataEntityViewMappingDetail> {

    public MetaDataEntityViewMappingDetail_PREV() {
    }

    /**
     * Does nothing, leaving the instance as its constructor built it; beanName is not read.
     */
    @Override
    public void configureForPreview( String beanName, MetaDataEntityViewMappingDetail instance) {
    }
}
