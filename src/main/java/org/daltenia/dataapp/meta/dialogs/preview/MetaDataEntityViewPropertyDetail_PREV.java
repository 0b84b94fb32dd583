/*
 * Registers the property detail editor for preview with no extra configuration.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewPropertyDetail;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEntityViewPropertyDetail_PREV implements IPreviewInstanceConfigurator<MetaDataEntityViewPropertyDetail> {

    public MetaDataEntityViewPropertyDetail_PREV() {
    }

    /**
     * Leaves the instance untouched, so it keeps the state its constructor gave it; beanName is
     * ignored.
     */
    @Override
    public void configureForPreview( String beanName, MetaDataEntityViewPropertyDetail instance) {
    }
}
