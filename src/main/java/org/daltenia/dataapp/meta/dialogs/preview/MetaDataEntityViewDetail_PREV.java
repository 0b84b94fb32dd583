/*
 * Registers the entity view detail editor for preview without any extra setup.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewDetail;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEntityViewDetail_PREV implements IPreviewInstanceConfigurator<MetaDataEntityViewDetail> {

    public MetaDataEntityViewDetail_PREV() {
    }

    /**
     * Empty, so the instance stays exactly as its constructor left it; beanName is ignored.
     */
    @Override
    public void configureForPreview( String beanName, MetaDataEntityViewDetail instance) {
    }
}
