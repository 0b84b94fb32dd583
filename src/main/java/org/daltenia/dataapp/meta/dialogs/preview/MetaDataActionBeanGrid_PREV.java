/*
 * Sets up the action bean grid for preview: configureForPreview prepares the given instance in
 * EDIT mode over a DCDataContextDummy that wraps a bare Object, for the DOMetaDataAction class,
 * passing "dummy" and null as the remaining arguments.
 */
package org.daltenia.dataapp.meta.dialogs.preview;

import org.daltenia.dataapp.logic.entities.datacontext.DCDataContextDummy;
import org.daltenia.dataapp.meta.data.entities.DOMetaDataAction;
import org.daltenia.dataapp.meta.dialogs.MetaDataActionBeanGrid;
import org.daltenia.dataapp.view.app.ENUMEditMode;
import org.daltenia.jsfserver.managedbean.preview.IPreviewInstanceConfigurator;

public class MetaDataActionBeanGrid_PREV implements IPreviewInstanceConfigurator<MetaDataActionBeanGrid>
{

    @Override
    public void configureForPreview(String beanName, MetaDataActionBeanGrid instance)
    {
        DCDataContextDummy dc = new DCDataContextDummy(new Object());
        instance.prepare(ENUMEditMode.EDIT, dc, DOMetaDataAction.class, "dummy", null);
    }

}
