/*
 * Sets up a MetaDataEntityViewPropertyBeanGrid for preview by preparing it in EDIT mode with a
 * DCDataContextDummy and the DOMetaDataEntityViewProperty class.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataEntityViewProperty;
import org.daltenia.dataapp.meta.dialogs.MetaDataEntityViewPropertyBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataEntityViewPropertyBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataEntityViewPropertyBeanGrid> {

    public MetaDataEntityViewPropertyBeanGrid_PREV() {
    }

    @Override
    public void configureForPreview( String beanName, MetaDataEntityViewPropertyBeanGrid instance) {
        // The context wraps a new plain Object rather than a property entity; beanName is not used
        // when preparing the grid.
        DCDataContextDummy dc = new DCDataContextDummy(new Object());
        instance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataEntityViewProperty.class, "dummy", null);
    }
}
