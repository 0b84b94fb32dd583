/*
 * Sets up a MetaDataEntityViewBeanGrid for preview by preparing it in EDIT mode with a
 * DCDataContextDummy and the DOMetaDataEntityView class.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityView;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEntityViewBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataEntityViewBeanGrid> {

    public MetaDataEntityViewBeanGrid_PREV() {
    }

    @Override
    public void configureForPreview( String beanName, MetaDataEntityViewBeanGrid instance) {
        // The context wraps a freshly created plain Object rather than an entity, and beanName is
        // not used by this method.
        DCDataContextDummy dc = new DCDataContextDummy(new Object());
        instance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataEntityView.class, "dummy", null);
    }
}
