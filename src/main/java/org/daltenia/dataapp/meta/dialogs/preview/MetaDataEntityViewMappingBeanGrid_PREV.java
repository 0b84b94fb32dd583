/*
 * Sets up a MetaDataEntityViewMappingBeanGrid for preview by preparing it in EDIT mode with a
 * DCDataContextDummy and the DOMetaDataEntityViewMapping class.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewMapping;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewMappingBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEntityViewMappingBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataEntityViewMappingBeanGrid> {

    public MetaDataEntityViewMappingBeanGrid_PREV() {
    }

    @Override
    public void configureForPreview( String beanName, MetaDataEntityViewMappingBeanGrid instance) {
        // The context wraps a new plain Object instead of an entity, and beanName plays no part in
        // the call.
        DCDataContextDummy dc = new DCDataContextDummy(new Object());
        instance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataEntityViewMapping.class, "dummy", null);
    }
}
